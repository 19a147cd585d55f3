/*
 * Holds the image columns shared by three tables. This class has no @DatabaseTable of its own; its
 * @DatabaseField fields are mapped as part of each annotated subclass's table.
 */
package com.belbeza.lucid.mobile.core.model;

import com.j256.ormlite.field.DatabaseField;

/**
 * Columns shared by the entity_image, feature_image and state_image tables. The subclasses add the
 * owner column.
 */
public class Image {

    /**
     * Shared column names, so queries on any of the three image tables can filter by id or order
     * by sort_order.
     */
    public static final String ID = "id";
    public static final String SORT_ORDER = "sort_order";

    @DatabaseField(columnName = ID, id = true)
    private int id;

    @DatabaseField(columnName = "filename")
    private String filename;

    @DatabaseField(columnName = "caption")
    private String caption;

    @DatabaseField(columnName = "size")
    private int size;

    @DatabaseField(columnName = SORT_ORDER)
    private int sortOrder;

    public Image() {
        // for ORMLite
    }

    /**
     * For subclasses that are not read from the key (gallery images).
     */
    protected Image(String filename) {
        // Only the filename is set; id, size and sortOrder stay 0 and caption stays null until
        // setCaption is called.
        this.filename = filename;
    }

    /**
     * The file name, relative to the key's images directory.
     */
    public String getFilename() {
        return filename;
    }

    public String getCaption() {
        return caption;
    }

    /**
     * Replaces the caption in memory only (the key database is read-only).
     */
    public void setCaption(String caption) {
        // The new caption also shows up in toString.
        this.caption = caption;
    }

    public int getSize() {
        return size;
    }

    @Override
    public String toString() {
        // Uses the runtime class name, so an EntityImage with file a.jpg and no caption prints
        // "EntityImage{filename=a.jpg, caption=null}".
        return getClass().getSimpleName() + "{filename=" + filename + ", caption=" + caption + "}";
    }
}
