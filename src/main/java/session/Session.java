/*
 * Read-only view of the identification session for the screens. It keeps no state of its own and
 * fetches the KeyMatcher from AppContextHolder on every call, so the counts always come from the
 * key matcher current at that moment. Only getRemainingIds also goes to the database.
 */
package session;

import com.belbeza.lucid.mobile.core.model.Entity;

import java.sql.SQLException;
import java.util.LinkedHashSet;
import java.util.Set;

import app.keymatch.KeyMatcher;
import app.resources.AppContextHolder;
import logging.Logger;

/**
 * The user's identification session on the current key, as the screens count it: selected and
 * available features, remaining and discarded entities. Reads the KeyMatcher.
 */
public class Session {

    private static KeyMatcher keyMatcher() {
        return AppContextHolder.getInstance().getKeyMatcher();
    }

    /** True once a key has been started. */
    public boolean hasKey() {
        return keyMatcher().isInitialized();
    }

    /** Drops the key's session: selections and loaded ids; hasKey() is false afterwards. */
    public void clearSession() {
        keyMatcher().clearSession();
    }

    public int getSelectedCount() {
        return keyMatcher().countSelectedFeatures();
    }

    /** Number of saved items: the features selected so far. */
    public int getCount() {
        return getSelectedCount();
    }

    public int getAvailableCount() {
        return keyMatcher().countActiveFeatures();
    }

    /** Entities still matching the selections (groups not counted). */
    public int getRemainingCount() {
        return keyMatcher().countMatchedFeatures();
    }

    public int getDiscardedCount() {
        return keyMatcher().countDiscardedEntities();
    }

    /** Ids of the remaining entities, groups left out. */
    public Set<Integer> getRemainingIds() {
        // A LinkedHashSet keeps the order in which the DAO returns the entities and drops repeats.
        Set<Integer> ids = new LinkedHashSet<>();
        try {
            for (Entity entity : AppContextHolder.getInstance().getDatabaseHelper().getEntityDao()
                    .getEntities(keyMatcher().getMatchedItemIds(), (byte) 0)) {
                ids.add(entity.getId());
            }
        } catch (SQLException e) {
            // On a database error the error is logged, and the ids gathered so far, possibly none,
            // are returned instead of throwing.
            Logger.error(e, "cannot read the remaining entities");
        }
        return ids;
    }

    public boolean isEntityRemaining(int entityId) {
        return keyMatcher().isEntityMatched(entityId);
    }
}
