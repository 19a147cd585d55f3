/*
 * Filters entity ids through the shared KeyMatcher and keeps the caller's order.
 */
package app.imageai;

import java.util.LinkedHashSet;
import java.util.Set;

import app.keymatch.KeyMatcher;

/**
 * Narrows a set of entity ids to those the key still keeps (the remaining entities of the current
 * session).
 */
public class ResultsManager {

    private final KeyMatcher keyMatcher;

    public ResultsManager(KeyMatcher keyMatcher) {
        this.keyMatcher = keyMatcher;
    }

    public Set<Integer> findBestResults(Set<Integer> entityIds) {
        Set<Integer> best = new LinkedHashSet<>();
        for (Integer entityId : entityIds) {
            // Without a matcher nothing passes, so the result is empty. For example, ids {4, 9,
            // 12} with 9 discarded give {4, 12}.
            if (keyMatcher != null && !keyMatcher.isEntityDiscarded(entityId)) {
                best.add(entityId);
            }
        }
        return best;
    }
}
