/*
 * Maps one row of the entity table through ORMLite; the fields are set from the annotated columns
 * and are read back only through getters, so an Entity does not change once loaded. Entities form
 * a tree through parent_id, which holds another entity's id. Each has_ flag is stored next to the
 * path it concerns, so callers test the flag before using that path. The public constants name the
 * columns that queries filter or look up by.
 */
package com.belbeza.lucid.mobile.core.model;

import com.belbeza.lucid.mobile.app.database.dao.EntityDao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import util.StringUtils;

/**
 * A row of the key's entity table. Type 0 is a normal entity, type 2 a group (parent) entity;
 * parent_id is -1 when the entity has no parent.
 */
@DatabaseTable(tableName = "entity", daoClass = EntityDao.class)
public class Entity {

    /**
     * Only the columns that queries refer to get constants; the other columns are named inline in
     * their annotations.
     */
    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String ENTITY_TYPE = "entity_type";
    public static final String FACT_SHEET_PATH = "fact_sheet_path";

    @DatabaseField(columnName = ID, id = true)
    private int id;

    @DatabaseField(columnName = NAME)
    private String name;

    @DatabaseField(columnName = "formatted_name")
    private String formattedName;

    @DatabaseField(columnName = "other_name")
    private String otherName;

    @DatabaseField(columnName = ENTITY_TYPE)
    private byte entityType;

    /**
     * The -1 initializer is the value an Entity built by the no-argument constructor has; a row
     * read from the table carries its stored parent_id.
     */
    @DatabaseField(columnName = "parent_id")
    private int parentId = -1;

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

    public Entity() {
        // for ORMLite
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The name as HTML; may be null or blank, in which case callers use getName().
     */
    public String getFormattedName() {
        return formattedName;
    }

    public String getOtherName() {
        return otherName;
    }

    /**
     * The result comes from StringUtils.hasText on otherName, so test it before showing
     * getOtherName rather than checking for null in each caller.
     */
    public boolean hasOtherName() {
        return StringUtils.hasText(otherName);
    }

    /**
     * 0 for a normal entity, 2 for a group (parent) entity.
     */
    public byte getEntityType() {
        return entityType;
    }

    /**
     * The id of the parent (group) entity, or -1.
     */
    public int getParentId() {
        return parentId;
    }

    /**
     * Read from its own column, has_fact_sheet; nothing here ties it to factSheetPath, so the flag
     * and the path are checked separately.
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
     * Read from has_thumbnail, apart from thumbnailPath, in the same way as the fact sheet flag.
     */
    public boolean getHasThumbnail() {
        return hasThumbnail;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    @Override
    public String toString() {
        // Prints only id and name, enough to tell entities apart in logs.
        return "Entity{id=" + id + ", name=" + name + "}";
    }
}
