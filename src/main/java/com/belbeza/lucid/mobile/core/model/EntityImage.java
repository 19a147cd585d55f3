/*
 * Maps a row of entity_image; it takes the id, filename, caption, size and sort order columns from
 * Image and adds the id of the entity the image belongs to.
 */
package com.belbeza.lucid.mobile.core.model;

import com.belbeza.lucid.mobile.app.database.dao.EntityImageDao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * An image of an entity, a row of the entity_image table.
 */
@DatabaseTable(tableName = "entity_image", daoClass = EntityImageDao.class)
public class EntityImage extends Image {

    /**
     * The column name for queries that select the images of one entity.
     */
    public static final String ENTITY_ID = "entity_id";

    @DatabaseField(columnName = ENTITY_ID)
    private int entityId;

    public EntityImage() {
        // for ORMLite
    }
}
