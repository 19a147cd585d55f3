/*
 * Maps one row of the dependency_score table through ORMLite's field annotations; a row ties a
 * state to a feature with a type byte, and callers read it through getFeatureId and toString.
 */
package com.belbeza.lucid.mobile.core.model;

import com.belbeza.lucid.mobile.app.database.dao.DependencyScoreDao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A dependency of a feature on a state. Type 1: selecting the state makes the feature
 * inapplicable. Type 2: the feature applies only while the state is selected.
 */
@DatabaseTable(tableName = "dependency_score", daoClass = DependencyScoreDao.class)
public class DependencyScore {

    /**
     * The column names are public constants so that queries can name these columns with the same
     * strings the annotations below use.
     */
    public static final String ID = "id";
    public static final String STATE_ID = "state_id";
    public static final String FEATURE_ID = "feature_id";
    public static final String DEPENDENCY_TYPE = "dependency_type";

    /**
     * id = true makes this column the primary key, which ORMLite uses for lookups by id.
     */
    @DatabaseField(columnName = ID, id = true)
    private int id;

    @DatabaseField(columnName = STATE_ID)
    private int stateId;

    @DatabaseField(columnName = FEATURE_ID)
    private int featureId;

    @DatabaseField(columnName = DEPENDENCY_TYPE)
    private byte dependencyType;

    /**
     * ORMLite creates each row object through this no-argument constructor and then sets the
     * private fields from the columns.
     */
    public DependencyScore() {
        // for ORMLite
    }

    public int getFeatureId() {
        return featureId;
    }

    @Override
    public String toString() {
        return "DependencyScore{state=" + stateId + ", feature=" + featureId + ", type=" + dependencyType + "}";
    }
}
