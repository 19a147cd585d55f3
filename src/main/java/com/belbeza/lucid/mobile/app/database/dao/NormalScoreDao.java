/*
 * Reads normal scores through ORMLite, either as plain lists or, for the mask query, as a map from
 * state id to entity ids. Every query starts from orderedQuery, so rows arrive sorted by id; the
 * first-met orderings below depend on that. The methods that take an entity set return an empty
 * result for a null or empty set before building any SQL, so no IN clause without values is ever
 * issued.
 */
package com.belbeza.lucid.mobile.app.database.dao;

import com.belbeza.lucid.mobile.core.model.NormalScore;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.collections.ArrayListMultimap;
import collections.Multimap;

/**
 * Reads the normal_score table (scores of entities for the states of multistate features).
 * Scores come in id order.
 */
public class NormalScoreDao extends BaseDaoImpl<NormalScore, Integer> {

    public NormalScoreDao(ConnectionSource connectionSource, Class<NormalScore> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * The scores of every entity for a state.
     */
    public List<NormalScore> getByStateId(int stateId) throws SQLException {
        QueryBuilder<NormalScore, Integer> builder = orderedQuery();
        builder.where().eq(NormalScore.STATE_ID, stateId);
        return builder.query();
    }

    /**
     * The scores for a state of the entities in the set.
     */
    public List<NormalScore> getByStateId(int stateId, Set<Integer> entityIds) throws SQLException {
        if (entityIds == null || entityIds.isEmpty()) {
            return new ArrayList<>();
        }
        QueryBuilder<NormalScore, Integer> builder = orderedQuery();
        builder.where().eq(NormalScore.STATE_ID, stateId).and().in(NormalScore.ENTITY_ID, entityIds);
        return builder.query();
    }

    /**
     * For a feature, maps each state id to the distinct ids of the entities in the set whose score
     * for the state has one of the mask's bits. States without such a score have no key, and
     * get() of them gives an empty list.
     */
    public Multimap<Integer, Integer> getByFeatureIdWithMask(int featureId, int mask, Set<Integer> entityIds)
            throws SQLException {
        StateEntityMultimap result = new StateEntityMultimap();

        // The empty multimap is returned rather than null, so callers can still call get() and
        // size() on it.
        if (entityIds == null || entityIds.isEmpty()) {
            return result;
        }

        QueryBuilder<NormalScore, Integer> builder = orderedQuery();
        builder.where().eq(NormalScore.FEATURE_ID, featureId).and().in(NormalScore.ENTITY_ID, entityIds);

        // Holds the state and entity pairs already added, so each pair is put into the result at
        // most once even when several rows name it.
        Set<Long> seen = new HashSet<>();
        for (NormalScore score : builder.query()) {
            // A score counts only when it shares a bit with the mask. For example, a value of 6
            // (binary 110) passes a mask of 2 but not a mask of 1.
            if ((score.getValue() & mask) == 0) {
                continue;
            }
            // Packs the state id into the high 32 bits and the entity id into the low 32. Masking
            // the entity with 0xffffffffL stops a negative id from sign-extending over the state
            // bits. State 3 and entity 5 give 0x0000000300000005.
            long pair = ((long) score.getStateId() << 32) | (score.getEntityId() & 0xffffffffL);
            if (seen.add(pair)) {
                result.put(score.getStateId(), score.getEntityId());
            }
        }

        return result;
    }

    /**
     * The scores of one entity for the states of a feature.
     */
    public List<NormalScore> getByFeatureIdEntityId(Integer featureId, Integer entityId) throws SQLException {
        QueryBuilder<NormalScore, Integer> builder = orderedQuery();
        builder.where().eq(NormalScore.FEATURE_ID, featureId).and().eq(NormalScore.ENTITY_ID, entityId);
        return builder.query();
    }

    /**
     * The distinct ids of the features scored for any of the entities, in the order first met.
     */
    public List<Integer> getFeatureIdsByEntityIds(Set<Integer> entityIds) throws SQLException {
        if (entityIds == null || entityIds.isEmpty()) {
            return new ArrayList<>();
        }
        QueryBuilder<NormalScore, Integer> builder = orderedQuery();
        // Only feature_id is needed from each row, so only that column is selected; the loop reads
        // nothing else.
        builder.selectColumns(NormalScore.FEATURE_ID).where().in(NormalScore.ENTITY_ID, entityIds);

        // A LinkedHashSet drops repeats but keeps each feature at the position of its first row,
        // which follows row id.
        Set<Integer> featureIds = new LinkedHashSet<>();
        for (NormalScore score : builder.query()) {
            featureIds.add(score.getFeatureId());
        }
        return new ArrayList<>(featureIds);
    }

    /**
     * Shared starting point for every query in this DAO: ascending id order, with the conditions
     * added afterwards by the caller through where().
     */
    private QueryBuilder<NormalScore, Integer> orderedQuery() {
        QueryBuilder<NormalScore, Integer> builder = queryBuilder();
        builder.orderBy(NormalScore.ID, true);
        return builder;
    }

    /**
     * State id to entity ids; size() counts the states.
     */
    private static class StateEntityMultimap extends ArrayListMultimap<Integer, Integer>
            implements Multimap<Integer, Integer> {
    }
}
