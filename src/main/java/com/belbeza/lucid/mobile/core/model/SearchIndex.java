/*
 * Maps one row of search_index through ORMLite; both the word and the matches string are returned
 * exactly as stored, and splitting matches into pairs is up to the caller.
 */
package com.belbeza.lucid.mobile.core.model;

import com.belbeza.lucid.mobile.app.database.dao.SearchIndexDao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A word of the search index with the entities it occurs in, as "entityId count entityId count ...".
 */
@DatabaseTable(tableName = "search_index", daoClass = SearchIndexDao.class)
public class SearchIndex {

    public static final String ID = "id";

    @DatabaseField(columnName = ID, id = true)
    private int id;

    @DatabaseField(columnName = "word")
    private String word;

    /**
     * Pairs are separated by spaces, so "12 3 40 1" means entity 12 with count 3 and entity 40
     * with count 1.
     */
    @DatabaseField(columnName = "matches")
    private String matches;

    public SearchIndex() {
        // for ORMLite
    }

    public String getWord() {
        return word;
    }

    public String getMatches() {
        return matches;
    }
}
