/*
 * Reads numeric scores through ORMLite, either as raw rows for one feature or folded into a single
 * bound pair by getScoreRange, which reuses the set-based getScores. All queries go through
 * orderedQuery, so rows come back in id order.
 */
package com.belbeza.lucid.mobile.app.database.dao;

import androidx.core.util.Pair;

import com.belbeza.lucid.mobile.core.model.NumericScore;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Reads the numeric_score table (ranges of entities for numeric features). Scores come in id
 * order.
 */
public class NumericScoreDao extends BaseDaoImpl<NumericScore, Integer> {

    public NumericScoreDao(ConnectionSource connectionSource, Class<NumericScore> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * The scores for a feature of the entities in the set.
     */
    public List<NumericScore> getScores(int featureId, Set<Integer> entityIds) throws SQLException {
        // A null or empty set yields an empty list without a query, which in turn makes
        // getScoreRange report (-1, -1).
        if (entityIds == null || entityIds.isEmpty()) {
            return new ArrayList<>();
        }
        QueryBuilder<NumericScore, Integer> builder = orderedQuery();
        builder.where().eq(NumericScore.FEATURE_ID, featureId).and().in(NumericScore.ENTITY_ID, entityIds);
        return builder.query();
    }

    /**
     * The scores of one entity for a feature.
     */
    public List<NumericScore> getScores(Integer featureId, Integer entityId) throws SQLException {
        QueryBuilder<NumericScore, Integer> builder = orderedQuery();
        builder.where().eq(NumericScore.FEATURE_ID, featureId).and().eq(NumericScore.ENTITY_ID, entityId);
        return builder.query();
    }

    /**
     * The smallest outside minimum and the largest outside maximum of the scores for a feature of
     * the entities in the set. Both bounds are -1 when there is no score with a bound; they are
     * never null.
     */
    public Pair<Double, Double> getScoreRange(int featureId, Set<Integer> entityIds) throws SQLException {
        // Null marks that no bound has been seen yet, so the first non-null value is always taken,
        // even a negative one.
        Double min = null;
        Double max = null;

        for (NumericScore score : getScores(featureId, entityIds)) {
            Double lower = score.getOutsideMin();
            Double upper = score.getOutsideMax();

            // A score with a null outside minimum or maximum is skipped for that bound only. For
            // lower values 2.0, null and 1.5, the resulting minimum is 1.5.
            if (lower != null && (min == null || lower < min)) {
                min = lower;
            }
            if (upper != null && (max == null || upper > max)) {
                max = upper;
            }
        }

        // If either bound was never found, both come back as -1, even when the other one was
        // found.
        if (min == null || max == null) {
            return new Pair<>(-1d, -1d);
        }
        return new Pair<>(min, max);
    }

    private QueryBuilder<NumericScore, Integer> orderedQuery() {
        QueryBuilder<NumericScore, Integer> builder = queryBuilder();
        builder.orderBy(NumericScore.ID, true);
        return builder;
    }
}
