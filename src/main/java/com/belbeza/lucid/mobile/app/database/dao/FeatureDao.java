/*
 * Reads the feature table through two shared builders. orderedQuery sorts by sort_order and then
 * by id, and idQuery adds a select of just the id column, so every id list comes back in the key's
 * display order. Single-feature lookups read the row by id and map a missing row to null, -1, 0 or
 * false. getFeatures applies the same order to whole rows of one group, optionally limited to a
 * set of active ids.
 */
package com.belbeza.lucid.mobile.app.database.dao;

import com.belbeza.lucid.mobile.core.model.Feature;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Reads the feature table. Lists come in key order (sort_order, then id).
 */
public class FeatureDao extends BaseDaoImpl<Feature, Integer> {

    public FeatureDao(ConnectionSource connectionSource, Class<Feature> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * @return the feature, or null if there is none with that id
     */
    public Feature getFeature(int id) throws SQLException {
        return queryForId(id);
    }

    /**
     * @return the name of the feature, or null if there is none with that id
     */
    public String getFeatureName(int id) throws SQLException {
        Feature feature = queryForId(id);
        return feature == null ? null : feature.getName();
    }

    /**
     * Every feature id of the key, group headings included.
     */
    public List<Integer> getFeatureIds() throws SQLException {
        return toIds(idQuery().query());
    }

    /**
     * The ids of the features of a type (1 multistate, 2 numeric, 3 group heading).
     */
    public List<Integer> getFeatureIdsByType(byte featureType) throws SQLException {
        QueryBuilder<Feature, Integer> builder = idQuery();
        builder.where().eq(Feature.FEATURE_TYPE, featureType);
        return toIds(builder.query());
    }

    /**
     * The ids of the features directly inside a group (-1 for the top level).
     */
    public List<Integer> getFeatureIdsByGroupId(int groupId) throws SQLException {
        QueryBuilder<Feature, Integer> builder = idQuery();
        builder.where().eq(Feature.GROUP_ID, groupId);
        return toIds(builder.query());
    }

    /**
     * @return the id of the group holding the feature, or -1 at the top level or for an unknown
     * feature
     */
    public int getGroupId(int featureId) throws SQLException {
        Feature feature = queryForId(featureId);
        // A top-level feature and an unknown id both give -1, so -1 alone does not prove that the
        // feature exists.
        return feature == null ? -1 : feature.getGroupId();
    }

    /**
     * @return 0 (any selected state) or 1 (all selected states); 0 for an unknown feature
     */
    public byte getMatchType(int featureId) throws SQLException {
        Feature feature = queryForId(featureId);
        // An unknown feature falls back to the same value as the any-selected-state match.
        return feature == null ? 0 : feature.getMatchType();
    }

    /**
     * @return 1 multistate, 2 numeric, 3 group heading; 0 for an unknown feature
     */
    public byte getFeatureType(int featureId) throws SQLException {
        Feature feature = queryForId(featureId);
        return feature == null ? 0 : feature.getFeatureType();
    }

    /**
     * The ids of the features that can separate entities (multistate and numeric).
     */
    public List<Integer> getBestFeatureIds() throws SQLException {
        QueryBuilder<Feature, Integer> builder = idQuery();
        // Types 1 and 2 are listed explicitly, so group headings (type 3) and any other type are
        // left out.
        builder.where().in(Feature.FEATURE_TYPE, (byte) 1, (byte) 2);
        return toIds(builder.query());
    }

    /**
     * The ids of the features whose fact sheet has this path.
     */
    public List<Integer> getFeatureIdsByFactSheetPath(String path) throws SQLException {
        if (path == null) {
            return new ArrayList<>();
        }
        QueryBuilder<Feature, Integer> builder = idQuery();
        // SelectArg binds the path as a parameter rather than pasting it into the SQL text.
        builder.where().eq(Feature.FACT_SHEET_PATH, new SelectArg(path));
        return toIds(builder.query());
    }

    /**
     * @return true if the feature is marked as having images
     */
    public boolean hasImages(int featureId) throws SQLException {
        Feature feature = queryForId(featureId);
        // A missing feature counts as having no images.
        return feature != null && feature.getHasImages();
    }

    /**
     * The features directly inside a group (-1 for the top level) whose ids are in the given set
     * (all of them when the set is null). The list may be changed by the caller.
     */
    public List<Feature> getFeatures(int groupId, Set<Integer> activeIds) throws SQLException {
        // An empty set means no feature is active, so the result is empty without a query; null is
        // different and means no restriction. For example, group 4 with an empty set gives [], and
        // with null gives every feature of group 4.
        if (activeIds != null && activeIds.isEmpty()) {
            return new ArrayList<>();
        }
        QueryBuilder<Feature, Integer> builder = orderedQuery();
        if (activeIds == null) {
            builder.where().eq(Feature.GROUP_ID, groupId);
        } else {
            // Both filters sit in one WHERE, so features that are in the set but belong to another
            // group are left out.
            builder.where().eq(Feature.GROUP_ID, groupId).and().in(Feature.ID, activeIds);
        }
        // Copied so the caller may reorder or remove items freely.
        return new ArrayList<>(builder.query());
    }

    private QueryBuilder<Feature, Integer> orderedQuery() {
        // Each call starts from a fresh queryBuilder(), so filters added by one method do not
        // carry over into another.
        QueryBuilder<Feature, Integer> builder = queryBuilder();
        builder.orderBy(Feature.SORT_ORDER, true).orderBy(Feature.ID, true);
        return builder;
    }

    private QueryBuilder<Feature, Integer> idQuery() {
        // Built on orderedQuery, so id lists and full rows share one order.
        QueryBuilder<Feature, Integer> builder = orderedQuery();
        builder.selectColumns(Feature.ID);
        return builder;
    }

    /**
     * Takes only getId from each row, which is all idQuery asks the database for.
     */
    private static List<Integer> toIds(List<Feature> features) {
        List<Integer> ids = new ArrayList<>(features.size());
        for (Feature feature : features) {
            ids.add(feature.getId());
        }
        return ids;
    }
}
