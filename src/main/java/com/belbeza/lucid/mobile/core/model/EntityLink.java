/*
 * Maps one row of entity_link through ORMLite; the getters return the type, caption and path
 * strings as stored, and how the path is read depends on the type.
 */
package com.belbeza.lucid.mobile.core.model;

import com.belbeza.lucid.mobile.app.database.dao.EntityLinkDao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A link of an entity. Type "description" points at a text page (path relative to the key's text
 * directory); any other type holds a URI.
 */
@DatabaseTable(tableName = "entity_link", daoClass = EntityLinkDao.class)
public class EntityLink {

    /**
     * The column constants let queries select an entity's links by entity_id.
     */
    public static final String ID = "id";
    public static final String ENTITY_ID = "entity_id";

    /**
     * Primary key of the row, returned by getId.
     */
    @DatabaseField(columnName = ID, id = true)
    private int id;

    @DatabaseField(columnName = ENTITY_ID)
    private int entityId;

    @DatabaseField(columnName = "type")
    private String type;

    @DatabaseField(columnName = "caption")
    private String caption;

    @DatabaseField(columnName = "path")
    private String path;

    public EntityLink() {
        // for ORMLite
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getCaption() {
        return caption;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        // The caption is left out; id, type and path are enough to identify a link in logs.
        return "EntityLink{id=" + id + ", type=" + type + ", path=" + path + "}";
    }
}
