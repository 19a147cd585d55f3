/*
 * Queries dependency_score rows by state and dependency type in three ways: the distinct ids of
 * features that depend on one state, the number of such rows, and the full rows for a set of
 * states. Every query filters on both state and type. The list queries order by row id, so results
 * come back in a stable order.
 */
package com.belbeza.lucid.mobile.app.database.dao;

import com.belbeza.lucid.mobile.core.model.DependencyScore;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Reads the dependency_score table (features that depend on states; type 1 or 2).
 */
public class DependencyScoreDao extends BaseDaoImpl<DependencyScore, Integer> {

    public DependencyScoreDao(ConnectionSource connectionSource, Class<DependencyScore> dataClass)
            throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * The distinct ids of the features that depend on the state with the given type, in id order
     * of the rows.
     */
    public List<Integer> getFeatureIds(int stateId, byte dependencyType) throws SQLException {
        QueryBuilder<DependencyScore, Integer> builder = queryBuilder();
        // Only the feature id is needed from each row, so only that column is asked for. Ordering
        // by row id fixes which occurrence of a feature comes first.
        builder.selectColumns(DependencyScore.FEATURE_ID).orderBy(DependencyScore.ID, true)
                .where().eq(DependencyScore.STATE_ID, stateId)
                .and().eq(DependencyScore.DEPENDENCY_TYPE, dependencyType);

        // The LinkedHashSet drops repeats while keeping the first occurrence: rows with feature
        // ids 7, 3, 7 give [7, 3].
        Set<Integer> featureIds = new LinkedHashSet<>();
        for (DependencyScore score : builder.query()) {
            featureIds.add(score.getFeatureId());
        }
        return new ArrayList<>(featureIds);
    }

    /**
     * The number of dependencies of the given type on the state.
     */
    public long countByStateId(int stateId, byte dependencyType) throws SQLException {
        QueryBuilder<DependencyScore, Integer> builder = queryBuilder();
        builder.where().eq(DependencyScore.STATE_ID, stateId)
                .and().eq(DependencyScore.DEPENDENCY_TYPE, dependencyType);
        // countOf runs a COUNT in the database rather than loading the rows.
        return builder.countOf();
    }

    /**
     * The dependencies of the given type on any of the states.
     */
    public List<DependencyScore> getByStateIds(Set<Integer> stateIds, byte dependencyType) throws SQLException {
        // A null or empty set returns a new, changeable empty list before any query, which avoids
        // building an IN clause with no values.
        if (stateIds == null || stateIds.isEmpty()) {
            return new ArrayList<>();
        }
        QueryBuilder<DependencyScore, Integer> builder = queryBuilder();
        builder.orderBy(DependencyScore.ID, true)
                .where().in(DependencyScore.STATE_ID, stateIds)
                .and().eq(DependencyScore.DEPENDENCY_TYPE, dependencyType);
        return builder.query();
    }
}
