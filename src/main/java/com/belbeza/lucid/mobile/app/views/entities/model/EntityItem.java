/*
 * A read-only snapshot of an entity for list display: every field is final and is read once from
 * an Entity when the item is made. All fields are primitives or Strings, so the item can be
 * carried as a Serializable value. One constructor copies a full Entity; the other builds a bare
 * item from an id and a name.
 */
package com.belbeza.lucid.mobile.app.views.entities.model;

import com.belbeza.lucid.mobile.core.model.Entity;

import java.io.Serializable;

/**
 * An entity (type 0) or entity group (type 2) as the lists show it: names, thumbnail and whether
 * it has a fact sheet.
 */
public class EntityItem implements Serializable {

    private final int id;
    private final byte entityType;
    private final int parentId;
    private final String name;
    private final String formattedName;
    private final String otherName;
    private final boolean hasThumbnail;
    private final String thumbnailPath;
    private final boolean hasFactsheet;

    /**
     * Values are read here only once, so later changes to the entity do not show in this item.
     */
    public EntityItem(Entity entity) {
        this.id = entity.getId();
        this.entityType = entity.getEntityType();
        this.parentId = entity.getParentId();
        this.name = entity.getName();
        this.formattedName = entity.getFormattedName();
        this.otherName = entity.getOtherName();
        this.hasThumbnail = entity.getHasThumbnail();
        this.thumbnailPath = entity.getThumbnailPath();
        this.hasFactsheet = entity.getHasFactSheet();
    }

    /** An item that stands for no entity of the key (id -1), shown under a bare name. */
    public EntityItem(int id, String name) {
        // The bare item has entity type 0, no parent (-1), no thumbnail and no fact sheet, so
        // anything testing hasFactsheet treats it as lacking one.
        this.id = id;
        this.entityType = 0;
        this.parentId = -1;
        this.name = name;
        this.formattedName = null;
        this.otherName = null;
        this.hasThumbnail = false;
        this.thumbnailPath = null;
        this.hasFactsheet = false;
    }

    public int getId() {
        return id;
    }

    /** 0 for an entity, 2 for a group. */
    public byte getEntityType() {
        return entityType;
    }

    /** The group the entity belongs to, or -1. */
    public int getParentId() {
        return parentId;
    }

    public String getName() {
        return name;
    }

    /** The name as HTML; may be null or blank. */
    public String getFormattedName() {
        return formattedName;
    }

    public String getOtherName() {
        return otherName;
    }

    public boolean hasThumbnail() {
        // The stored flag alone is not enough: true with a null or empty path gives false. For
        // example, hasThumbnail true and path "" returns false, while getThumbnailPath still
        // returns the raw "".
        return hasThumbnail && thumbnailPath != null && !thumbnailPath.isEmpty();
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public boolean hasFactsheet() {
        return hasFactsheet;
    }

    @Override
    public String toString() {
        // Only id and name are printed, for example "EntityItem{7, Acacia}".
        return "EntityItem{" + id + ", " + name + "}";
    }
}
