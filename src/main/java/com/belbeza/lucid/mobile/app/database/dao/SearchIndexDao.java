/*
 * ORMLite DAO for SearchIndex rows. Its single read loads the whole table at once, sorted by id,
 * and leaves any searching or filtering to the caller.
 */
package com.belbeza.lucid.mobile.app.database.dao;

import com.belbeza.lucid.mobile.core.model.SearchIndex;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

/**
 * Reads the search_index table.
 */
public class SearchIndexDao extends BaseDaoImpl<SearchIndex, Integer> {

    public SearchIndexDao(ConnectionSource connectionSource, Class<SearchIndex> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Every word of the index, in id order.
     */
    public List<SearchIndex> getSearchIndices() throws SQLException {
        QueryBuilder<SearchIndex, Integer> builder = queryBuilder();
        // Sorting by id gives the same order on every call, whatever order the database stores the
        // rows in.
        builder.orderBy(SearchIndex.ID, true);
        return builder.query();
    }
}
