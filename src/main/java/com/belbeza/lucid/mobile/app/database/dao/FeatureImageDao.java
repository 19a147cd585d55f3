/*
 * DAO for FeatureImage rows, built on ORMLite's BaseDaoImpl. Its one query filters by feature id
 * and sorts the rows, so callers get a stable image order.
 */
package com.belbeza.lucid.mobile.app.database.dao;

import com.belbeza.lucid.mobile.core.model.FeatureImage;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

/**
 * Reads the feature_image table.
 */
public class FeatureImageDao extends BaseDaoImpl<FeatureImage, Integer> {

    public FeatureImageDao(ConnectionSource connectionSource, Class<FeatureImage> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * The images of a feature, in key order (sort_order, then id).
     */
    public List<FeatureImage> getImagesForFeature(int featureId) throws SQLException {
        QueryBuilder<FeatureImage, Integer> builder = queryBuilder();
        // Ordering by id after sort_order breaks ties, so images that share a sort_order still
        // come back in the same order on every call.
        builder.orderBy(FeatureImage.SORT_ORDER, true).orderBy(FeatureImage.ID, true)
                .where().eq(FeatureImage.FEATURE_ID, featureId);
        return builder.query();
    }
}
