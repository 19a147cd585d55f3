/*
 * Loads one entity's image rows ordered by sort_order and then by id, so images that share a
 * sort_order still come back in a fixed order; an entity with no images gives an empty list.
 */
package com.belbeza.lucid.mobile.app.database.dao;

import com.belbeza.lucid.mobile.core.model.EntityImage;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

/**
 * Reads the entity_image table.
 */
public class EntityImageDao extends BaseDaoImpl<EntityImage, Integer> {

    public EntityImageDao(ConnectionSource connectionSource, Class<EntityImage> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * The images of an entity, in key order (sort_order, then id).
     */
    public List<EntityImage> getImagesForEntity(int entityId) throws SQLException {
        QueryBuilder<EntityImage, Integer> builder = queryBuilder();
        builder.orderBy(EntityImage.SORT_ORDER, true).orderBy(EntityImage.ID, true)
                .where().eq(EntityImage.ENTITY_ID, entityId);
        return builder.query();
    }
}
