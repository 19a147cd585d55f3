package session;

import java.util.LinkedHashSet;
import java.util.Set;

import app.keymatch.KeyMatcher;
import app.resources.AppContextHolder;

/**
 * The key session's entity ids, for screens outside the key (despite its name, not a Fragment).
 */
public class BaseFragment {
    private static final BaseFragment INSTANCE = new BaseFragment();

    public static BaseFragment getInstance() {
        return INSTANCE;
    }

    /** The entities still remaining for the user's selections. */
    public Set<Integer> getFilteredEntityIds() {
        KeyMatcher keyMatcher = AppContextHolder.getInstance().getKeyMatcher();
        return keyMatcher.isInitialized() ? new LinkedHashSet<>(keyMatcher.getMatchedItemIds())
                : new LinkedHashSet<>();
    }

    public Set<Integer> getAllEntityIds() {
        KeyMatcher keyMatcher = AppContextHolder.getInstance().getKeyMatcher();
        return keyMatcher.isInitialized() ? new LinkedHashSet<>(keyMatcher.getAllEntityIds())
                : new LinkedHashSet<>();
    }
}
