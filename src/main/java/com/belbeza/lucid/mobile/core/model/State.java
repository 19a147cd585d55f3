/*
 * Maps one row of the state table through ORMLite; feature_id ties the state to its multistate
 * feature, and the SORT_ORDER constant lets queries list a feature's states in order. Each has_
 * flag is stored apart from the path or file it concerns, so callers test the flag first.
 */
package com.belbeza.lucid.mobile.core.model;

import com.belbeza.lucid.mobile.app.database.dao.StateDao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A row of the key's state table: one state of a multistate feature.
 */
@DatabaseTable(tableName = "state", daoClass = StateDao.class)
public class State {

    public static final String ID = "id";
    public static final String FEATURE_ID = "feature_id";
    /**
     * Column names for queries that select a feature's states and order them.
     */
    public static final String SORT_ORDER = "sort_order";

    @DatabaseField(columnName = ID, id = true)
    private int id;

    @DatabaseField(columnName = FEATURE_ID)
    private int featureId;

    @DatabaseField(columnName = "name")
    private String name;

    /**
     * Read from its own column, separate from factSheetPath; the two are checked separately.
     */
    @DatabaseField(columnName = "has_fact_sheet")
    private boolean hasFactSheet;

    @DatabaseField(columnName = "fact_sheet_path")
    private String factSheetPath;

    @DatabaseField(columnName = "has_images")
    private boolean hasImages;

    /**
     * A single file name held in this row, apart from any rows in state_image.
     */
    @DatabaseField(columnName = "image_file")
    private String imageFile;

    @DatabaseField(columnName = SORT_ORDER)
    private int sortOrder;

    public State() {
        // for ORMLite
    }

    public int getId() {
        return id;
    }

    public int getFeatureId() {
        return featureId;
    }

    public String getName() {
        return name;
    }

    public boolean getHasFactSheet() {
        return hasFactSheet;
    }

    public String getFactSheetPath() {
        return factSheetPath;
    }

    public boolean getHasImages() {
        return hasImages;
    }

    public String getImageFile() {
        return imageFile;
    }

    @Override
    public String toString() {
        // Prints only id and name, for logs.
        return "State{id=" + id + ", name=" + name + "}";
    }
}
