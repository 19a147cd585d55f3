/*
 * Hands the chosen subset ids to the KeyMatcher on the worker thread.
 */
package tasks;

import java.util.ArrayList;
import java.util.List;

/** Narrows the key to the chosen subsets; the key posts subsets_changed. */
public class SelectSubsetsTask extends KeyTask {

    private final List<Integer> subsetIds;

    public SelectSubsetsTask(List<Integer> subsetIds) {
        // Copied, so later changes to the caller's list do not reach the worker.
        this.subsetIds = new ArrayList<>(subsetIds);
    }

    @Override
    protected void work() {
        keyMatcher().selectSubsets(subsetIds);
    }
}
