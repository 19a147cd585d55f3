/*
 * Builds its view in code: a title naming the entity, then one text line per reason from
 * findReasons, or a no-reason line when there are none. findReasons walks the key matcher's
 * selected features and checks numeric ones against the entity's numeric scores and the rest
 * against its state scores. It keeps a line for each feature that no score satisfies. The entity
 * id is read from the arguments in onCreate, before the view is built.
 */
package com.belbeza.lucid.mobile.app.views.why_discarded;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbeza.lucid.mobile.app.database.DatabaseHelper;
import com.belbeza.lucid.mobile.core.model.NormalScore;
import com.belbeza.lucid.mobile.core.model.NumericInputHolder;
import com.belbeza.lucid.mobile.core.model.NumericScore;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import app.keymatch.KeyMatcher;
import app.resources.AppContextHolder;
import app.resources.StringIds;
import app.util.EntityNames;
import logging.Logger;
import util.NumericInputComparator;

/**
 * Bottom sheet that explains why the entity in "_item_id" is discarded: one line per selected
 * character the entity does not have, "Character: selected state(s)" (or the entered value for a
 * numeric character). A score counts as matching the way the key matcher counts it: common or
 * rare, uncertain while uncertainties are kept, misinterpreted while misinterpretations are
 * allowed.
 */
public class WhyDiscardedFragment extends BottomSheetDialogFragment {

    /**
     * Stays -1 when there are no arguments or no "_item_id" entry.
     */
    private int entityId = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            entityId = getArguments().getInt("_item_id", -1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(16);
        layout.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(inflater.getContext());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setText(getString(StringIds.whyDiscardedTitle, EntityNames.getEntityNameById(entityId)));
        layout.addView(title);

        List<String> reasons = findReasons(entityId);
        // findReasons always returns a fresh ArrayList, so the fallback line can be added to it
        // directly.
        if (reasons.isEmpty()) {
            reasons.add(getString(StringIds.whyDiscardedNoReason));
        }
        for (String reason : reasons) {
            TextView line = new TextView(inflater.getContext());
            line.setPadding(0, dp(8), 0, 0);
            line.setText(reason);
            layout.addView(line);
        }

        return layout;
    }

    private int dp(int value) {
        // Converts dp to pixels with rounding: at density 2.0, dp(16) gives 32; at density 1.5,
        // dp(8) gives 12.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /**
     * The selected characters that rule the entity out, in feature id order.
     */
    static List<String> findReasons(int entityId) {
        List<String> reasons = new ArrayList<>();
        KeyMatcher keyMatcher = AppContextHolder.getInstance().getKeyMatcher();
        DatabaseHelper db = AppContextHolder.getInstance().getDatabaseHelper();

        try {
            // The TreeSet sorts the selected ids and drops duplicates before the walk.
            for (int featureId : new TreeSet<>(keyMatcher.getSelectedFeatureIds())) {
                NumericInputHolder numericInput = keyMatcher.getNumericInput(featureId);
                // A numeric input marks a numeric feature: it is judged only by its numeric scores
                // and skips the state check below.
                if (numericInput != null) {
                    if (!matchesNumeric(keyMatcher, db.getNumericScoreDao().getScores(featureId, entityId), numericInput)) {
                        reasons.add(EntityNames.getFeatureDisplayName(featureId) + ": " + numericInput);
                    }
                    continue;
                }

                List<Integer> selectedStateIds = new ArrayList<>();
                // Keeps only this feature's states that are selected; a feature with none selected
                // gives no reason.
                for (int stateId : db.getStateDao().getStateIdsForFeature(featureId)) {
                    if (keyMatcher.isStateSelected(stateId)) {
                        selectedStateIds.add(stateId);
                    }
                }
                if (selectedStateIds.isEmpty()) {
                    continue;
                }
                if (!matchesStates(keyMatcher, db.getNormalScoreDao().getByFeatureIdEntityId(featureId, entityId), selectedStateIds)) {
                    List<String> stateNames = new ArrayList<>();
                    for (int stateId : selectedStateIds) {
                        stateNames.add(EntityNames.getStateName(stateId));
                    }
                    // Example: selected states Red and Blue with no matching score give the line
                    // "Colour: Red, Blue".
                    reasons.add(EntityNames.getFeatureDisplayName(featureId) + ": " + String.join(", ", stateNames));
                }
            }
        } catch (SQLException e) {
            // A failing query ends the walk, and the reasons found so far are still returned.
            Logger.error(e, "Exception: %s", e.getMessage());
        }
        return reasons;
    }

    private static boolean isMatchingValue(KeyMatcher keyMatcher, byte value) {
        // Example: a score of 4 matches only while isRetainUncerts() is true, 8 and 16 only while
        // isAllowMisints() is true, and any value other than 1, 2, 4, 8 or 16 never matches.
        return value == 1 || value == 2
                || (value == 4 && keyMatcher.isRetainUncerts())
                || ((value == 8 || value == 16) && keyMatcher.isAllowMisints());
    }

    private static boolean matchesStates(KeyMatcher keyMatcher, List<NormalScore> scores, List<Integer> selectedStateIds) {
        for (NormalScore score : scores) {
            // One score is enough: the entity matches if any score for a selected state has a
            // matching value, and an empty score list means no match.
            if (selectedStateIds.contains(score.getStateId()) && isMatchingValue(keyMatcher, score.getValue())) {
                return true;
            }
        }
        return false;
    }

    private static boolean matchesNumeric(KeyMatcher keyMatcher, List<NumericScore> scores, NumericInputHolder input) {
        for (NumericScore score : scores) {
            byte value = score.getValue();
            // A value of 4 matches with no range check. A value of 1, or of 8 while
            // isAllowMisints() is true, needs the input inside the normal or the outside range.
            // Values 2, 16 and others never match here.
            if (value == 4 && keyMatcher.isRetainUncerts()) {
                return true;
            }
            if (value == 1 || (value == 8 && keyMatcher.isAllowMisints())) {
                if (inRange(score.getNormalMin(), score.getNormalMax(), input)
                        || inRange(score.getOutsideMin(), score.getOutsideMax(), input)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean inRange(Double min, Double max, NumericInputHolder input) {
        // A range with a null bound never matches; otherwise NumericInputComparator decides
        // whether the input falls between min and max.
        return min != null && max != null && NumericInputComparator.matchesInput(min, max, input);
    }
}
