/*
 * ORMLite DAO for StateImage rows whose one query fetches the images attached to a single state.
 */
package com.belbeza.lucid.mobile.app.database.dao;

import com.belbeza.lucid.mobile.core.model.StateImage;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

/**
 * Reads the state_image table.
 */
public class StateImageDao extends BaseDaoImpl<StateImage, Integer> {

    public StateImageDao(ConnectionSource connectionSource, Class<StateImage> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * The images of a state, in key order (sort_order, then id).
     */
    public List<StateImage> getImagesForState(int stateId) throws SQLException {
        QueryBuilder<StateImage, Integer> builder = queryBuilder();
        // Id as the second sort key gives images with equal sort_order a fixed order. A state with
        // no images yields an empty list.
        builder.orderBy(StateImage.SORT_ORDER, true).orderBy(StateImage.ID, true)
                .where().eq(StateImage.STATE_ID, stateId);
        return builder.query();
    }
}
