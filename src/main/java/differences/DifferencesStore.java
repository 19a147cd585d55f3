/*
 * Reads two integer id lists from a Bundle and keeps each as an immutable IdSource: one for the
 * compared entities and one for the differing features. The lists are copied when an IdSource is
 * built, so later changes to the Bundle's lists never reach them.
 */
package differences;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The ids a differences result is about, read from arguments under the keys DifferencesActivity
 * takes as extras: the chosen entities ("_entities") and the features that differ ("_features").
 */
public class DifferencesStore {

    private final IdSource choiceSource;
    private final IdSource optionSource;

    private DifferencesStore(List<Integer> entityIds, List<Integer> featureIds) {
        this.choiceSource = new IdSource(entityIds);
        this.optionSource = new IdSource(featureIds);
    }

    public static DifferencesStore from(Bundle args) {
        // args must not be null; a missing key yields null, which IdSource turns into an empty
        // list.
        return new DifferencesStore(args.getIntegerArrayList("_entities"), args.getIntegerArrayList("_features"));
    }

    /** The entities compared. */
    public IdSource getChoiceSource() {
        return choiceSource;
    }

    /** The features that tell them apart. */
    public IdSource getOptionSource() {
        return optionSource;
    }

    /** An ordered list of ids (empty when none were given). */
    public static class IdSource {
        private final List<Integer> ids;

        IdSource(List<Integer> ids) {
            this.ids = ids != null ? Collections.unmodifiableList(new ArrayList<>(ids)) : Collections.emptyList();
        }

        public List<Integer> getIds() {
            return ids;
        }
    }
}
