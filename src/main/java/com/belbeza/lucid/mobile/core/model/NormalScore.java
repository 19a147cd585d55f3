/*
 * Maps one row of normal_score through ORMLite; each row ties an entity, a feature and one state
 * of that feature to a byte of flags, and all four are read through getters.
 */
package com.belbeza.lucid.mobile.core.model;

import com.belbeza.lucid.mobile.app.database.dao.NormalScoreDao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The score of an entity for one state of a multistate feature. The value holds bit flags:
 * 1 present, 2 rare, 4 uncertain, 8 present by misinterpretation, 16 rare by misinterpretation.
 */
@DatabaseTable(tableName = "normal_score", daoClass = NormalScoreDao.class)
public class NormalScore {

    public static final String ID = "id";
    public static final String ENTITY_ID = "entity_id";
    public static final String FEATURE_ID = "feature_id";
    /**
     * Column names for queries that select scores by entity, feature or state.
     */
    public static final String STATE_ID = "state_id";

    @DatabaseField(columnName = ID, id = true)
    private int id;

    @DatabaseField(columnName = ENTITY_ID)
    private int entityId;

    @DatabaseField(columnName = FEATURE_ID)
    private int featureId;

    @DatabaseField(columnName = STATE_ID)
    private int stateId;

    /**
     * Several flags can be set at once, so test each with a bitwise AND: a value of 5 has bits 1
     * and 4 set, so 5 & 1 and 5 & 4 are both nonzero while 5 & 2 is 0.
     */
    @DatabaseField(columnName = "value")
    private byte value;

    public NormalScore() {
        // for ORMLite
    }

    public int getEntityId() {
        return entityId;
    }

    public int getFeatureId() {
        return featureId;
    }

    public int getStateId() {
        return stateId;
    }

    /**
     * Returns the raw flag byte; the five flags together sum to 31, which fits in a byte.
     */
    public byte getValue() {
        return value;
    }

    @Override
    public String toString() {
        // Prints entity, state and the raw flag value; the feature id is left out.
        return "NormalScore{entity=" + entityId + ", state=" + stateId + ", value=" + value + "}";
    }
}
