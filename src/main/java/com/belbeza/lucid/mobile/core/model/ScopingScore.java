/*
 * Maps one row of scoping_score through ORMLite, linking a feature to an entity with a scoped int;
 * the SCOPED constant lets queries filter on that column directly.
 */
package com.belbeza.lucid.mobile.core.model;

import com.belbeza.lucid.mobile.app.database.dao.ScopingScoreDao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Scoping of a feature for an entity: the feature stays hidden while a remaining entity has
 * scoped = 0 for it.
 */
@DatabaseTable(tableName = "scoping_score", daoClass = ScopingScoreDao.class)
public class ScopingScore {

    public static final String ID = "id";
    public static final String FEATURE_ID = "feature_id";
    public static final String ENTITY_ID = "entity_id";
    /**
     * Column names for queries that pick rows by feature, entity or scoped value.
     */
    public static final String SCOPED = "scoped";

    @DatabaseField(columnName = ID, id = true)
    private int id;

    @DatabaseField(columnName = FEATURE_ID)
    private int featureId;

    @DatabaseField(columnName = ENTITY_ID)
    private int entityId;

    /**
     * Stored as an int; the class comment gives what the value 0 means.
     */
    @DatabaseField(columnName = SCOPED)
    private int scoped;

    public ScopingScore() {
        // for ORMLite
    }

    public int getFeatureId() {
        return featureId;
    }

    public int getEntityId() {
        return entityId;
    }
}
