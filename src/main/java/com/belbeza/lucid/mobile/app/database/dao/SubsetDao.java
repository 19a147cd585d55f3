/*
 * Reads subsets through ORMLite: single subsets and their names by primary key, and the ids of
 * every subset of one type.
 */
package com.belbeza.lucid.mobile.app.database.dao;

import com.belbeza.lucid.mobile.core.model.Subset;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the subset table.
 */
public class SubsetDao extends BaseDaoImpl<Subset, Integer> {

    public SubsetDao(ConnectionSource connectionSource, Class<Subset> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * @return the subset, or null if there is none with that id
     */
    public Subset getSubset(int id) throws SQLException {
        return queryForId(id);
    }

    /**
     * @return the name of the subset, or null if there is none with that id
     */
    public String getSubsetName(int id) throws SQLException {
        Subset subset = queryForId(id);
        return subset == null ? null : subset.getName();
    }

    /**
     * The ids of the subsets of a type (1 features, 2 entities), in id order.
     */
    public List<Integer> getSubsetIdsByType(byte subsetType) throws SQLException {
        QueryBuilder<Subset, Integer> builder = queryBuilder();
        // Rows are filtered by subset_type and only the id column is selected, so each returned
        // Subset is used just for its id in the loop below.
        builder.selectColumns(Subset.ID).orderBy(Subset.ID, true)
                .where().eq(Subset.SUBSET_TYPE, subsetType);

        // Each row maps to one id in query order, so the list is sorted by id and is empty when no
        // subset has the type.
        List<Subset> subsets = builder.query();
        List<Integer> ids = new ArrayList<>(subsets.size());
        for (Subset subset : subsets) {
            ids.add(subset.getId());
        }
        return ids;
    }
}
