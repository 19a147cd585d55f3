/*
 * Static helpers the feature lists call for each row. They fetch a feature or state from the
 * current key's database, or ask the shared KeyMatcher about selections, and reduce the answer to
 * a string, an id or a boolean. Every call goes back to the Application for the database and the
 * matcher, so after a key switch the helpers read the new key.
 */
package app.items;

import com.belbeza.lucid.mobile.app.database.DatabaseHelper;
import com.belbeza.lucid.mobile.core.model.Feature;
import com.belbeza.lucid.mobile.core.model.NumericInputHolder;
import com.belbeza.lucid.mobile.core.model.State;

import java.sql.SQLException;
import java.util.Set;

import app.keymatch.KeyMatcher;
import app.resources.AppContextHolder;
import app.util.FactSheetLookup;
import logging.Logger;
import util.StringUtils;

/**
 * Lookups on features and states of the current key for the features lists: fact sheets, parent
 * groups, images and selection state. Database errors are logged and give the "nothing" answer.
 */
public class ItemUtils {

    private static DatabaseHelper getDatabase() {
        return AppContextHolder.getInstance().getDatabaseHelper();
    }

    private static KeyMatcher getKeyMatcher() {
        return AppContextHolder.getInstance().getKeyMatcher();
    }

    /**
     * A SQLException is logged and turned into null, which every caller below treats as an unknown
     * feature.
     */
    private static Feature findFeature(int featureId) {
        try {
            return getDatabase().getFeatureDao().getFeature(featureId);
        } catch (SQLException e) {
            Logger.error(e, "feature %d: %s", featureId, e.getMessage());
            return null;
        }
    }

    /**
     * Works like findFeature for states: a database error is logged and gives null.
     */
    private static State findState(int stateId) {
        try {
            return getDatabase().getStateDao().getState(stateId);
        } catch (SQLException e) {
            Logger.error(e, "state %d: %s", stateId, e.getMessage());
            return null;
        }
    }

    /**
     * The feature's fact sheet: a path under the text directory, a web address (starts with
     * "http"), or "" when it has none.
     */
    public static String getFeatureFactsheet(int featureId) {
        // The path is returned trimmed, so "  sheets/a.htm " becomes "sheets/a.htm". An unknown
        // feature, a cleared fact-sheet flag or a blank path all give "".
        Feature feature = findFeature(featureId);
        if (feature == null || !feature.getHasFactSheet() || !StringUtils.hasText(feature.getFactSheetPath())) {
            return "";
        }
        return feature.getFactSheetPath().trim();
    }

    /**
     * The state's fact sheet: a path under the text directory, a web address, or "".
     */
    public static String getStateFactsheet(int stateId) {
        State state = findState(stateId);
        if (state == null || !state.getHasFactSheet() || !StringUtils.hasText(state.getFactSheetPath())) {
            return "";
        }
        return state.getFactSheetPath().trim();
    }

    /**
     * The group the feature sits in; -1 at the top level (or when the feature is unknown).
     */
    public static int getParentId(int featureId) {
        // Group ids of 0 or below count as top level, so a group id of 0 also gives -1.
        Feature feature = findFeature(featureId);
        if (feature == null || feature.getGroupId() <= 0) {
            return -1;
        }
        return feature.getGroupId();
    }

    public static int getFeatureIdForState(int stateId) {
        return FactSheetLookup.getFeatureIdForState(stateId);
    }

    /**
     * The state's own image file (as images name it), or null.
     */
    public static String getStateImageFile(int stateId) {
        State state = findState(stateId);
        // null when the state cannot be loaded; otherwise whatever the state holds, which may
        // itself be null.
        return state != null ? state.getImageFile() : null;
    }

    public static boolean hasStateImages(int stateId) {
        State state = findState(stateId);
        return state != null && state.getHasImages();
    }

    public static boolean isStateSelected(int stateId) {
        // Reads the matcher's in-memory selection rather than the database, so no SQLException can
        // arise here.
        return getKeyMatcher().isStateSelected(stateId);
    }

    /**
     * True when the numeric feature has a value entered.
     */
    public static boolean hasFeatureValue(int featureId) {
        KeyMatcher keyMatcher = getKeyMatcher();
        // The selection is checked first, so a stored input on a feature that is no longer
        // selected still counts as no value.
        if (!keyMatcher.isFeatureSelected(featureId)) {
            return false;
        }
        NumericInputHolder value = keyMatcher.getNumericInput(featureId);
        return value != null;
    }

    /**
     * True when the group is still among the available features.
     */
    public static boolean isGroupAvailable(int groupId) {
        Set<Integer> activeIds = getKeyMatcher().getActiveFeatureIds();
        // A null active set gives false instead of throwing.
        return activeIds != null && activeIds.contains(groupId);
    }

    /**
     * True when some available feature sits in the group.
     */
    public static boolean hasFeatures(int groupId) {
        try {
            // The DAO receives the active feature ids as its filter. A database error is logged
            // and reported as no features.
            return !getDatabase().getFeatureDao().getFeatures(groupId, getKeyMatcher().getActiveFeatureIds()).isEmpty();
        } catch (SQLException e) {
            Logger.error(e, "features of group %d: %s", groupId, e.getMessage());
            return false;
        }
    }
}
