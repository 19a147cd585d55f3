/*
 * Maps one row of subset_item through ORMLite; item_id holds a feature or entity id, and which one
 * it is can be told only from the parent Subset's type.
 */
package com.belbeza.lucid.mobile.core.model;

import com.belbeza.lucid.mobile.app.database.dao.SubsetItemDao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One member (feature or entity id) of a subset.
 */
@DatabaseTable(tableName = "subset_item", daoClass = SubsetItemDao.class)
public class SubsetItem {

    public static final String ID = "id";
    /**
     * Lets queries select all the items of one subset by its id.
     */
    public static final String SUBSET_ID = "subset_id";

    @DatabaseField(columnName = ID, id = true)
    private int id;

    @DatabaseField(columnName = SUBSET_ID)
    private int subsetId;

    /**
     * No type is stored on the item, so resolving itemId needs the owning Subset's getSubsetType.
     */
    @DatabaseField(columnName = "item_id")
    private int itemId;

    public SubsetItem() {
        // for ORMLite
    }

    public int getItemId() {
        return itemId;
    }
}
