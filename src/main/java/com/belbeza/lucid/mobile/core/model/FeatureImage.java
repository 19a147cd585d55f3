/*
 * Maps a row of feature_image; it takes the shared image columns from Image and adds the id of the
 * feature the image belongs to.
 */
package com.belbeza.lucid.mobile.core.model;

import com.belbeza.lucid.mobile.app.database.dao.FeatureImageDao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * An image of a feature, a row of the feature_image table.
 */
@DatabaseTable(tableName = "feature_image", daoClass = FeatureImageDao.class)
public class FeatureImage extends Image {

    /**
     * The column name for queries that select the images of one feature.
     */
    public static final String FEATURE_ID = "feature_id";

    @DatabaseField(columnName = FEATURE_ID)
    private int featureId;

    public FeatureImage() {
        // for ORMLite
    }
}
