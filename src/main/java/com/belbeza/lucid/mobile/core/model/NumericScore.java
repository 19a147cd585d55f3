/*
 * Maps one row of numeric_score through ORMLite: an entity's score for a numeric feature, with a
 * value byte and four bounds. The bounds are boxed Double, so a null column stays null instead of
 * becoming 0. Callers must check a bound for null before unboxing it, because unboxing a null
 * throws NullPointerException.
 */
package com.belbeza.lucid.mobile.core.model;

import com.belbeza.lucid.mobile.app.database.dao.NumericScoreDao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The score of an entity for a numeric feature: a normal range inside an outside range. The value
 * is 1 normal, 4 uncertain or 8 by misinterpretation.
 */
@DatabaseTable(tableName = "numeric_score", daoClass = NumericScoreDao.class)
public class NumericScore {

    public static final String ID = "id";
    public static final String ENTITY_ID = "entity_id";
    /**
     * Column names for queries that select scores by entity or feature.
     */
    public static final String FEATURE_ID = "feature_id";

    @DatabaseField(columnName = ID, id = true)
    private int id;

    @DatabaseField(columnName = ENTITY_ID)
    private int entityId;

    @DatabaseField(columnName = FEATURE_ID)
    private int featureId;

    @DatabaseField(columnName = "value")
    private byte value;

    /**
     * Outer lower bound; with normalMin, normalMax and outsideMax it forms outsideMin ≤ normalMin
     * ≤ normalMax ≤ outsideMax as stored, and the order is not checked here.
     */
    @DatabaseField(columnName = "outside_min")
    private Double outsideMin;

    @DatabaseField(columnName = "normal_min")
    private Double normalMin;

    @DatabaseField(columnName = "normal_max")
    private Double normalMax;

    @DatabaseField(columnName = "outside_max")
    private Double outsideMax;

    public NumericScore() {
        // for ORMLite
    }

    public int getEntityId() {
        return entityId;
    }

    public byte getValue() {
        return value;
    }

    /**
     * May return null; see the boxing note on the fields.
     */
    public Double getNormalMin() {
        return normalMin;
    }

    public Double getNormalMax() {
        return normalMax;
    }

    public Double getOutsideMin() {
        return outsideMin;
    }

    public Double getOutsideMax() {
        return outsideMax;
    }

    @Override
    public String toString() {
        // Bounds 1, 2, 5 and 8 print as "range=1.0 [2.0 5.0] 8.0"; a null bound prints as "null".
        return "NumericScore{entity=" + entityId + ", feature=" + featureId + ", value=" + value
                + ", range=" + outsideMin + " [" + normalMin + " " + normalMax + "] " + outsideMax + "}";
    }
}
