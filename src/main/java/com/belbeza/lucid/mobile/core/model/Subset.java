/*
 * Maps one row of the subset table through ORMLite; its members are the subset_item rows whose
 * subset_id equals this id, and the type byte decides whether their item ids are features or
 * entities.
 */
package com.belbeza.lucid.mobile.core.model;

import com.belbeza.lucid.mobile.app.database.dao.SubsetDao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A named subset of the key: type 1 holds features, type 2 entities.
 */
@DatabaseTable(tableName = "subset", daoClass = SubsetDao.class)
public class Subset {

    public static final String ID = "id";
    /**
     * Lets queries pick subsets of one type.
     */
    public static final String SUBSET_TYPE = "subset_type";

    @DatabaseField(columnName = ID, id = true)
    private int id;

    @DatabaseField(columnName = "name")
    private String name;

    /**
     * Stored as a byte; getSubsetType gives the meaning of each value.
     */
    @DatabaseField(columnName = SUBSET_TYPE)
    private byte subsetType;

    public Subset() {
        // for ORMLite
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * 1 for a feature subset, 2 for an entity subset.
     */
    public byte getSubsetType() {
        return subsetType;
    }

    @Override
    public String toString() {
        // Includes the raw type byte so feature and entity subsets can be told apart in logs.
        return "Subset{id=" + id + ", name=" + name + ", type=" + subsetType + "}";
    }
}
