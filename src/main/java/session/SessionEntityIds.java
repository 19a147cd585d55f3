/*
 * Gives screens outside the key fresh copies of the session's entity ids, read from the KeyMatcher
 * that AppContextHolder holds at call time. Before that matcher is initialized, both sets come
 * back empty rather than null.
 */
package session;

import java.util.LinkedHashSet;
import java.util.Set;

import app.keymatch.KeyMatcher;
import app.resources.AppContextHolder;

/**
 * The key session's entity ids, for screens outside the key.
 */
public class SessionEntityIds {
    private static final SessionEntityIds INSTANCE = new SessionEntityIds();

    public static SessionEntityIds getInstance() {
        return INSTANCE;
    }

    /** The entities still remaining for the user's selections. */
    public Set<Integer> getFilteredEntityIds() {
        KeyMatcher keyMatcher = AppContextHolder.getInstance().getKeyMatcher();
        // Each call builds a new LinkedHashSet, so callers may change it freely; it keeps the
        // iteration order of the matcher's collection.
        return keyMatcher.isInitialized() ? new LinkedHashSet<>(keyMatcher.getMatchedItemIds())
                : new LinkedHashSet<>();
    }

    public Set<Integer> getAllEntityIds() {
        KeyMatcher keyMatcher = AppContextHolder.getInstance().getKeyMatcher();
        return keyMatcher.isInitialized() ? new LinkedHashSet<>(keyMatcher.getAllEntityIds())
                : new LinkedHashSet<>();
    }
}
