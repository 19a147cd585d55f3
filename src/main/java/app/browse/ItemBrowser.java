/*
 * Clears the selected subsets of one type while keeping those of other types. clearSelection runs
 * on a KeyTask: it reads the current selection from the shared KeyMatcher and selects the
 * remaining ids again. The activity argument is not stored.
 */
package app.browse;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.keymatch.KeyMatcher;
import app.resources.AppContextHolder;
import logging.Logger;
import tasks.KeyTask;

/**
 * The subsets of one type (1 feature subsets, 2 entity subsets) for a screen: clears the selected
 * subsets of that type (the drawer's SubsetsAction opens the subsets screen).
 */
public class ItemBrowser {

    private final byte subsetType;

    /** The activity is the screen that asks; the work runs on the key tasks' thread. */
    public ItemBrowser(Activity activity, byte subsetType) {
        this.subsetType = subsetType;
    }

    /**
     * Unselects every subset of this type and keeps the others. The key engine posts
     * subsets_changed when done.
     */
    public void clearSelection() {
        new KeyTask() {
            @Override
            protected void work() {
                KeyMatcher keyMatcher = AppContextHolder.getInstance().getKeyMatcher();
                // Example: with selected ids 4, 7 and 9, where only 7 is of this type, kept
                // becomes [4, 9], and that list replaces the whole selection.
                Set<Integer> ofType = keyMatcher.getSelectedSubsetIdsByType(subsetType);
                List<Integer> kept = new ArrayList<>();
                for (Integer subsetId : keyMatcher.getSelectedSubsetIds()) {
                    if (!ofType.contains(subsetId)) {
                        kept.add(subsetId);
                    }
                }
                Logger.debug("clearSelection, type: %d, kept: %s", subsetType, kept);
                keyMatcher.selectSubsets(kept);
            }
        }.execute();
    }
}
