/*
 * Reads states through ORMLite. Single states are fetched by primary key via queryForId. Lists of
 * states or of their ids cover either the whole key, in id order, or one feature, through
 * featureQuery. The id lists select only the id column and are mapped to integers by toIds.
 */
package com.belbeza.lucid.mobile.app.database.dao;

import com.belbeza.lucid.mobile.core.model.State;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the state table. States of a feature come in key order (sort_order, then id).
 */
public class StateDao extends BaseDaoImpl<State, Integer> {

    public StateDao(ConnectionSource connectionSource, Class<State> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * @return the state, or null if there is none with that id
     */
    public State getState(int id) throws SQLException {
        return queryForId(id);
    }

    /**
     * @return the name of the state, or null if there is none with that id
     */
    public String getStateName(int id) throws SQLException {
        State state = queryForId(id);
        return state == null ? null : state.getName();
    }

    /**
     * @return the id of the feature the state belongs to, or -1 for an unknown state
     */
    public int getFeatureId(int stateId) throws SQLException {
        State state = queryForId(stateId);
        // -1 stands for an unknown state, since an int return value cannot be null.
        return state == null ? -1 : state.getFeatureId();
    }

    /**
     * Every state id of the key, in id order.
     */
    public List<Integer> getStateIds() throws SQLException {
        QueryBuilder<State, Integer> builder = queryBuilder();
        builder.selectColumns(State.ID).orderBy(State.ID, true);
        return toIds(builder.query());
    }

    /**
     * State ids of a feature, in the same sort_order-then-id order as getStatesForFeature, since
     * both start from featureQuery.
     */
    public List<Integer> getStateIdsForFeature(int featureId) throws SQLException {
        QueryBuilder<State, Integer> builder = featureQuery(featureId);
        builder.selectColumns(State.ID);
        return toIds(builder.query());
    }

    public List<State> getStatesForFeature(int featureId) throws SQLException {
        return featureQuery(featureId).query();
    }

    /**
     * Adds the where clause after the ordering. Callers may still narrow the selected columns
     * before running the query, as getStateIdsForFeature does.
     */
    private QueryBuilder<State, Integer> featureQuery(int featureId) throws SQLException {
        QueryBuilder<State, Integer> builder = queryBuilder();
        builder.orderBy(State.SORT_ORDER, true).orderBy(State.ID, true)
                .where().eq(State.FEATURE_ID, featureId);
        return builder;
    }

    /**
     * Keeps the list's order and size, so the ids follow the query's order; an empty list gives an
     * empty list.
     */
    private static List<Integer> toIds(List<State> states) {
        List<Integer> ids = new ArrayList<>(states.size());
        for (State state : states) {
            ids.add(state.getId());
        }
        return ids;
    }
}
