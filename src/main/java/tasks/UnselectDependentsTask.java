/*
 * On the worker thread, clears the selections found through the ids that the dependency score DAO
 * returns for the state and the value 2. Features of type 2 are cleared with unselectFeature;
 * other features have each of their selected states unselected. A DAO failure throws out of work,
 * and KeyTask reports it as false.
 */
package tasks;

import com.belbeza.lucid.mobile.app.database.DatabaseHelper;

import app.keymatch.KeyMatcher;
import app.resources.AppContextHolder;

/**
 * Unselects the selections that depend on a state (the features that the state makes applicable),
 * so that the state itself can be unselected next.
 */
public class UnselectDependentsTask extends KeyTask {

    private final int stateId;

    public UnselectDependentsTask(int stateId) {
        this.stateId = stateId;
    }

    @Override
    protected void work() throws Exception {
        KeyMatcher keyMatcher = keyMatcher();
        DatabaseHelper db = AppContextHolder.getInstance().getDatabaseHelper();
        for (int featureId : db.getDependencyScoreDao().getFeatureIds(stateId, (byte) 2)) {
            // A feature that is not selected needs no change.
            if (!keyMatcher.isFeatureSelected(featureId)) {
                continue;
            }
            if (keyMatcher.getFeatureType(featureId) == 2) {
                keyMatcher.unselectFeature(featureId);
            } else {
                for (int dependentStateId : db.getStateDao().getStateIdsForFeature(featureId)) {
                    // Only states that are selected are unselected; the rest stay untouched.
                    if (keyMatcher.isStateSelected(dependentStateId)) {
                        keyMatcher.unselectState(dependentStateId);
                    }
                }
            }
        }
    }
}
