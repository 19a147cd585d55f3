/*
 * Reads entity_link rows by entity or by id, and counts an entity's links with a database COUNT
 * rather than by loading them.
 */
package com.belbeza.lucid.mobile.app.database.dao;

import com.belbeza.lucid.mobile.core.model.EntityLink;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the entity_link table.
 */
public class EntityLinkDao extends BaseDaoImpl<EntityLink, Integer> {

    public EntityLinkDao(ConnectionSource connectionSource, Class<EntityLink> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * The links of an entity, in id order. The list may be changed (sorted) by the caller.
     */
    public List<EntityLink> getLinksForEntity(int entityId) throws SQLException {
        QueryBuilder<EntityLink, Integer> builder = queryBuilder();
        builder.orderBy(EntityLink.ID, true).where().eq(EntityLink.ENTITY_ID, entityId);
        // Copied into a new ArrayList so the caller may sort or change it without touching the
        // list the query returned.
        return new ArrayList<>(builder.query());
    }

    /**
     * @return the link, or null if there is none with that id
     */
    public EntityLink getLink(int linkId) throws SQLException {
        // queryForId returns null for an unknown id instead of throwing.
        return queryForId(linkId);
    }

    /**
     * The number of links of an entity.
     */
    public long count(int entityId) throws SQLException {
        QueryBuilder<EntityLink, Integer> builder = queryBuilder();
        // The only filter is the entity id, so every link row of that entity is counted.
        builder.where().eq(EntityLink.ENTITY_ID, entityId);
        return builder.countOf();
    }
}
