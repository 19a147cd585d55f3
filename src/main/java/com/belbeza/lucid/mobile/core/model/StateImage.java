/*
 * Maps a row of state_image; it takes the shared image columns from Image and adds the id of the
 * state the image belongs to.
 */
package com.belbeza.lucid.mobile.core.model;

import com.belbeza.lucid.mobile.app.database.dao.StateImageDao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * An image of a state, a row of the state_image table.
 */
@DatabaseTable(tableName = "state_image", daoClass = StateImageDao.class)
public class StateImage extends Image {

    /**
     * The column name for queries that select the images of one state.
     */
    public static final String STATE_ID = "state_id";

    @DatabaseField(columnName = STATE_ID)
    private int stateId;

    public StateImage() {
        // for ORMLite
    }
}
