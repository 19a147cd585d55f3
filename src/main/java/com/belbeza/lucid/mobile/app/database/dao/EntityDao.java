/*
 * Provides small lookups over the entity table by id, by type, by fact sheet path and by sets of
 * ids. Single-entity lookups use queryForId and turn a missing row into null or -1 instead of
 * throwing. Id lists select only the id column, order by id and are flattened to integers by
 * toIds. The set queries return an empty list for null or empty input, and they sort by name with
 * id as the tie-breaker, so entities with equal names keep a fixed order.
 */
package com.belbeza.lucid.mobile.app.database.dao;

import com.belbeza.lucid.mobile.core.model.Entity;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Reads the entity table.
 */
public class EntityDao extends BaseDaoImpl<Entity, Integer> {

    public EntityDao(ConnectionSource connectionSource, Class<Entity> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * @return the entity, or null if there is none with that id
     */
    public Entity getEntity(int id) throws SQLException {
        return queryForId(id);
    }

    /**
     * @return the plain name of the entity, or null if there is none with that id
     */
    public String getEntityName(int id) throws SQLException {
        Entity entity = queryForId(id);
        return entity == null ? null : entity.getName();
    }

    /**
     * Every entity id of the key, groups included, in id order.
     */
    public List<Integer> getEntityIds() throws SQLException {
        QueryBuilder<Entity, Integer> builder = queryBuilder();
        // For example, ids 5, 2, 9 in the table come back as [2, 5, 9].
        builder.selectColumns(Entity.ID).orderBy(Entity.ID, true);
        return toIds(builder.query());
    }

    /**
     * The ids of the entities of a type (0 entity, 2 group), in id order.
     */
    public List<Integer> getEntityIdsByType(byte entityType) throws SQLException {
        QueryBuilder<Entity, Integer> builder = queryBuilder();
        builder.selectColumns(Entity.ID).orderBy(Entity.ID, true)
                .where().eq(Entity.ENTITY_TYPE, entityType);
        return toIds(builder.query());
    }

    /**
     * @return the id of the entity's parent (group) entity, or -1 for none or an unknown entity
     */
    public int getParentId(int entityId) throws SQLException {
        Entity entity = queryForId(entityId);
        // Returning -1 for an unknown id, rather than throwing, lets callers treat a missing row
        // like an entity with no parent.
        return entity == null ? -1 : entity.getParentId();
    }

    /**
     * The ids of the entities whose fact sheet has this path, in id order.
     */
    public List<Integer> getEntityIdsByFactSheetPath(String path) throws SQLException {
        // A null path returns an empty list instead of querying for a null value.
        if (path == null) {
            return new ArrayList<>();
        }
        QueryBuilder<Entity, Integer> builder = queryBuilder();
        builder.selectColumns(Entity.ID).orderBy(Entity.ID, true)
                .where().eq(Entity.FACT_SHEET_PATH, new SelectArg(path));
        return toIds(builder.query());
    }

    /**
     * The entities with the given ids, ordered by name.
     */
    public List<Entity> getEntities(Set<Integer> ids) throws SQLException {
        // Every id in the set goes into a single IN clause; a null or empty set never reaches the
        // query.
        if (ids == null || ids.isEmpty()) {
            return new ArrayList<>();
        }
        QueryBuilder<Entity, Integer> builder = queryBuilder();
        builder.orderBy(Entity.NAME, true).orderBy(Entity.ID, true)
                .where().in(Entity.ID, ids);
        return builder.query();
    }

    /**
     * The entities with the given ids that are of the given type, ordered by name.
     */
    public List<Entity> getEntities(Set<Integer> ids, byte entityType) throws SQLException {
        if (ids == null || ids.isEmpty()) {
            return new ArrayList<>();
        }
        QueryBuilder<Entity, Integer> builder = queryBuilder();
        builder.orderBy(Entity.NAME, true).orderBy(Entity.ID, true)
                .where().in(Entity.ID, ids).and().eq(Entity.ENTITY_TYPE, entityType);
        return builder.query();
    }

    /**
     * Reads only the id of each row, which matches the queries that ask for just the id column;
     * the list is presized to the row count.
     */
    private static List<Integer> toIds(List<Entity> entities) {
        List<Integer> ids = new ArrayList<>(entities.size());
        for (Entity entity : entities) {
            ids.add(entity.getId());
        }
        return ids;
    }
}
