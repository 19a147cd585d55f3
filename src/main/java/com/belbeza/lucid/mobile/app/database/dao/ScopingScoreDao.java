/*
 * Reads scoping rows through ORMLite and reduces them to distinct id lists: the features that have
 * any scoping row, and the entities marked not scoped for one feature. Both queries select a
 * single column and collapse repeats with a LinkedHashSet, keeping the order of each value's first
 * row by id.
 */
package com.belbeza.lucid.mobile.app.database.dao;

import com.belbeza.lucid.mobile.core.model.ScopingScore;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Reads the scoping_score table.
 */
public class ScopingScoreDao extends BaseDaoImpl<ScopingScore, Integer> {

    public ScopingScoreDao(ConnectionSource connectionSource, Class<ScopingScore> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * The distinct ids of the features that have scoping rows, in id order of the rows.
     */
    public List<Integer> getScopedFeatureIds() throws SQLException {
        QueryBuilder<ScopingScore, Integer> builder = queryBuilder();
        // Only feature_id is selected, since the rows serve just to collect feature ids.
        builder.selectColumns(ScopingScore.FEATURE_ID).orderBy(ScopingScore.ID, true);

        Set<Integer> featureIds = new LinkedHashSet<>();
        for (ScopingScore score : builder.query()) {
            featureIds.add(score.getFeatureId());
        }
        return new ArrayList<>(featureIds);
    }

    /**
     * The ids of the entities that are not scoped (scoped = 0) for the feature.
     */
    public List<Integer> getNotScopedEntityIds(int featureId) throws SQLException {
        QueryBuilder<ScopingScore, Integer> builder = queryBuilder();
        builder.selectColumns(ScopingScore.ENTITY_ID).orderBy(ScopingScore.ID, true)
                .where().eq(ScopingScore.FEATURE_ID, featureId).and().eq(ScopingScore.SCOPED, 0);

        // An entity named in several matching rows appears once, at the position of its earliest
        // row.
        Set<Integer> entityIds = new LinkedHashSet<>();
        for (ScopingScore score : builder.query()) {
            entityIds.add(score.getEntityId());
        }
        return new ArrayList<>(entityIds);
    }
}
