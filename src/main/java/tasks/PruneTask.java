/*
 * Asks the KeyMatcher to prune features on the worker thread and posts features_changed only when
 * pruning reports a change.
 */
package tasks;

import android.content.Context;

import events.AppEvent;
import events.EventBus;

/** Prunes the features that no longer separate the remaining entities. */
public class PruneTask extends KeyTask {

    public PruneTask(Context context) {
    }

    @Override
    protected void work() {
        if (keyMatcher().pruneFeatures()) {
            EventBus.getInstance().post(new AppEvent("features_changed"));
        }
    }
}
