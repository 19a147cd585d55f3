/*
 * Shows a dialog asking for a number for one feature and reports the trimmed text to a listener.
 * newInstance stores the feature id in the arguments and onCreate reads it back. onCreateDialog
 * then builds the MaterialDialog: it looks up the feature's units in the database and its score
 * range, and composes a prompt from them. It also inflates the input layout and pre-fills any
 * value the shared KeyMatcher already holds for the feature. Nothing is parsed or validated here;
 * the positive button passes the text on as typed, only trimmed.
 */
package app.intent;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.belbeza.lucid.mobile.app.database.DatabaseHelper;
import com.belbeza.lucid.mobile.core.model.Feature;
import com.belbeza.lucid.mobile.core.model.NumericInputHolder;
import com.belbeza.lucid.mobile.core.model.NumericRange;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import app.keymatch.KeyMatcher;
import app.resources.AppConfig;
import app.resources.AppContextHolder;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;
import app.util.NumericRanges;

import app.listeners.NumericInputListener;

import util.StringUtils;

import java.sql.SQLException;

import logging.Logger;

/**
 * Dialog for entering a numeric value for a feature.
 */
public class NumericInputDialog extends DialogFragment {

    private int featureId;
    private NumericInputListener listener;
    /**
     * A value of -1 for inputType or maxLength means the layout's own setting is kept.
     */
    private int inputType = -1;
    private int maxLength = -1;
    /**
     * This value goes to both the fragment and the builder in onCreateDialog, so while it stays
     * false the dialog cannot be cancelled by back press or an outside touch.
     */
    private boolean cancelable = false;
    private boolean disableSuggestions = true;

    public static NumericInputDialog newInstance(int featureId) {
        Bundle bundle = new Bundle();
        bundle.putInt("feature_id", featureId);

        NumericInputDialog fragment = new NumericInputDialog();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The fragment hands its own cancelable flag to the dialog, overriding the builder's.
        setCancelable(cancelable);
        final MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity())
                .theme(AppConfig.isDarkTheme() ? Theme.DARK : Theme.LIGHT)
                .cancelable(cancelable);
        builder.title(StringIds.numeric_input_title);

        String units = getFeatureUnits(featureId);
        NumericRange scoreRange = NumericRanges.getScoreRange(featureId);

        String message;
        // A lower bound of -1, or a range of a single value, gives the plain prompt instead of a
        // range, with units added if the feature has any. For example, lower 0, upper 10 and units
        // "kg" yield the range message with "0" and "10 kg".
        if (scoreRange.getLower() == -1 || scoreRange.getLower() == scoreRange.getUpper()) {
            message = StringUtils.isNotEmpty(units)
                    ? getResources().getString(StringIds.numeric_input_units_message, units)
                    : getResources().getString(StringIds.numeric_input_message);
        } else {
            String rangeLow = formatNumber(scoreRange.getLower());
            String rangeHigh = formatNumber(scoreRange.getUpper());
            if (StringUtils.isNotEmpty(units)) {
                rangeHigh += " " + units;
            }

            message = getResources().getString(StringIds.numeric_input_range_message, rangeLow, rangeHigh);
        }

        View view = LayoutInflater.from(getContext()).inflate(LayoutIds.dialog_numeric_input, null);

        TextView content = view.findViewById(ViewIds.dialog_message);
        content.setText(message);

        TextView labelText = view.findViewById(ViewIds.dialog_label);
        if (labelText != null) {
            labelText.setVisibility(View.GONE);
        }

        EditText input = view.findViewById(ViewIds.dialog_input);
        if (inputType != -1) {
            input.setInputType(inputType);
        }

        if (maxLength != -1) {
            InputFilter maxLengthFilter = new InputFilter.LengthFilter(maxLength);
            // This replaces any filters the layout set on the field rather than adding to them.
            input.setFilters(new InputFilter[]{maxLengthFilter});
        }

        if (disableSuggestions) {
            // Added to the type already set (the layout's or inputType), which keeps its class.
            input.setInputType(input.getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        }

        // The field is pre-filled only when KeyMatcher has this feature selected and also holds a
        // value for it; the text is the holder's toString.
        if (getKeyMatcher().isFeatureSelected(featureId)) {
            NumericInputHolder selected = getKeyMatcher().getNumericInput(featureId);
            if (selected != null) {
                input.setText(selected.toString());
            }
        }

        builder.customView(view, true);
        builder.positiveText(StringIds.positive_button_text);
        builder.negativeText(StringIds.negative_button_text);
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction action) {
                String enteredValue = input.getText().toString();
                Logger.debug("onPositiveClick, input: %s", enteredValue);

                if (listener != null) {
                    // The listener receives the trimmed value, while the log above shows it
                    // untrimmed. With no listener set, the click only logs.
                    listener.onInputSubmitted(featureId, enteredValue.trim());
                }
            }
        });

        return builder.build();
    }

    /**
     * Whole numbers print without a decimal part and others print in Java's default double form:
     * 5.0 gives "5" and 2.5 gives "2.5".
     */
    private String formatNumber(double number) {
        if (number % 1 == 0) {
            return String.format("%.0f", number);
        }

        return String.format("%s", number);
    }

    /**
     * Falls back to an empty string when no feature row exists or the query throws SQLException,
     * so the prompt then has no units.
     */
    private String getFeatureUnits(int featureId) {
        String featureUnits = "";
        try {
            Feature feature = getDatabaseHelper().getFeatureDao().getFeature(featureId);
            if (feature != null) {
                featureUnits = feature.getUnits();
            }
        } catch (SQLException e) {
            Logger.error(e, "Exception getting feature.units: %s", e.getMessage());
        }

        return featureUnits;
    }

    private static DatabaseHelper getDatabaseHelper() {
        return AppContextHolder.get().getDatabaseHelper();
    }

    private static KeyMatcher getKeyMatcher() {
        return AppContextHolder.get().getKeyMatcher();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the id becomes -1; newInstance always supplies them.
        this.featureId = getArguments() != null ? getArguments().getInt("feature_id") : -1;
        // Suggestions are switched off again each time the fragment is created.
        this.disableSuggestions = true;
    }

    public void setListener(NumericInputListener listener) {
        this.listener = listener;
    }
}
