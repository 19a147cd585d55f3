/*
 * ORMLite DAO that turns the rows of one subset into the ids of its members.
 */
package com.belbeza.lucid.mobile.app.database.dao;

import com.belbeza.lucid.mobile.core.model.SubsetItem;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the subset_item table.
 */
public class SubsetItemDao extends BaseDaoImpl<SubsetItem, Integer> {

    public SubsetItemDao(ConnectionSource connectionSource, Class<SubsetItem> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * The ids of the features or entities in the subset.
     */
    public List<Integer> getItemIds(int subsetId) throws SQLException {
        QueryBuilder<SubsetItem, Integer> builder = queryBuilder();
        // Rows are filtered by subset and sorted by row id, so members come back in the order of
        // their rows' ids, not of the item ids.
        builder.orderBy(SubsetItem.ID, true).where().eq(SubsetItem.SUBSET_ID, subsetId);

        List<SubsetItem> items = builder.query();
        List<Integer> ids = new ArrayList<>(items.size());
        // Repeats are kept: an item listed twice in the subset appears twice.
        for (SubsetItem item : items) {
            ids.add(item.getItemId());
        }
        return ids;
    }
}
