/*
 * Maps one row of the feature table through ORMLite; the fields are set from the annotated columns
 * and read only through getters. Features form a tree through group_id, which holds the id of
 * another feature, so walking getGroupId upward reaches a top-level feature with -1.
 * getFeatureType and getMatchType return raw bytes that callers compare with the values in the
 * comments below. The public constants name the columns that queries filter or order by, including
 * sort_order.
 */
package com.belbeza.lucid.mobile.core.model;

import com.belbeza.lucid.mobile.app.database.dao.FeatureDao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import util.StringUtils;

/**
 * A row of the key's feature table. Type 1 is multistate, 2 numeric, 3 a group heading.
 * group_id is the id of the group feature holding this one, or -1 at the top level.
 */
@DatabaseTable(tableName = "feature", daoClass = FeatureDao.class)
public class Feature {

    /**
     * Only columns that queries refer to get constants; the rest are named inline in their
     * annotations.
     */
    public static final String ID = "id";
    public static final String FEATURE_TYPE = "feature_type";
    public static final String GROUP_ID = "group_id";
    public static final String FACT_SHEET_PATH = "fact_sheet_path";
    public static final String SORT_ORDER = "sort_order";

    @DatabaseField(columnName = ID, id = true)
    private int id;

    @DatabaseField(columnName = "name")
    private String name;

    @DatabaseField(columnName = "list_name")
    private String listName;

    @DatabaseField(columnName = FEATURE_TYPE)
    private byte featureType;

    /**
     * The -1 initializer is the value of a Feature built by the no-argument constructor; a row
     * read from the table carries its stored group_id.
     */
    @DatabaseField(columnName = GROUP_ID)
    private int groupId = -1;

    /**
     * Stored as a single byte; getMatchType gives the meaning of each value.
     */
    @DatabaseField(columnName = "match_type")
    private byte matchType;

    /**
     * The units string is returned as stored, with no formatting applied.
     */
    @DatabaseField(columnName = "units")
    private String units;

    @DatabaseField(columnName = "has_fact_sheet")
    private boolean hasFactSheet;

    @DatabaseField(columnName = FACT_SHEET_PATH)
    private String factSheetPath;

    @DatabaseField(columnName = "has_images")
    private boolean hasImages;

    @DatabaseField(columnName = "has_thumbnail")
    private boolean hasThumbnail;

    @DatabaseField(columnName = "thumbnail_path")
    private String thumbnailPath;

    @DatabaseField(columnName = SORT_ORDER)
    private int sortOrder;

    public Feature() {
        // for ORMLite
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The name shown in lists in place of the "group > name" path.
     */
    public String getListName() {
        return listName;
    }

    /**
     * Delegates to StringUtils.hasText, so a null or blank list name gives false; test it before
     * using getListName.
     */
    public boolean hasListName() {
        return StringUtils.hasText(listName);
    }

    /**
     * 1 multistate, 2 numeric, 3 group heading.
     */
    public byte getFeatureType() {
        return featureType;
    }

    /**
     * The id of the group feature, or -1 at the top level.
     */
    public int getGroupId() {
        return groupId;
    }

    /**
     * 0: one matching selected state is enough; 1: every selected state must match.
     */
    public byte getMatchType() {
        return matchType;
    }

    public String getUnits() {
        return units;
    }

    /**
     * Read from has_fact_sheet, separate from factSheetPath; the flag and the path are checked on
     * their own.
     */
    public boolean getHasFactSheet() {
        return hasFactSheet;
    }

    public String getFactSheetPath() {
        return factSheetPath;
    }

    public boolean getHasImages() {
        return hasImages;
    }

    /**
     * Read from has_thumbnail, separate from thumbnailPath, in the same way as the fact sheet
     * flag.
     */
    public boolean getHasThumbnail() {
        return hasThumbnail;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    @Override
    public String toString() {
        // Prints only id and name, for logs.
        return "Feature{id=" + id + ", name=" + name + "}";
    }
}
