package app.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.resources.AppConfig;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

/**
 * Dialog with title (optional), message and progress indicator (either determinate or indeterminate)
 * to inform the user about progress for a given task.
 */
public class ProgressDialog extends DialogFragment {

    //---------------------------------------------------------------------------------------------
    // Parameters

    private String title;
    private String message;
    private int totalSteps = -1;
    /**
     * This dialog has no result listener, so a cancel, when enabled, reports nothing to the
     * caller.
     */
    private boolean cancelable = false;

    /**
     * Create an instance of a progress dialog.
     *
     * @param message Message to show.
     * @return A new instance of a progress dialog.
     */
    public static ProgressDialog newInstance(String message) {
        Bundle args = new Bundle();
        args.putString("_message", message);
        ProgressDialog fragment = new ProgressDialog();
        fragment.setArguments(args);
        return fragment;
    }

    //---------------------------------------------------------------------------------------------
    // Internal methods

    /**
     * Creates a new progress dialog.
     *
     * @return A new instance of a progress dialog.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The fragment hands its own cancelable flag to the dialog, overriding the builder's.
        setCancelable(cancelable);
        // The message is passed on unconditionally, so a null message reaches the builder as is.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity())
            .theme(AppConfig.isDarkTheme() ? Theme.DARK : Theme.LIGHT)
            .cancelable(cancelable)
            .content(message);

        // Checked for null only, unlike the hasText checks in the other dialogs, so an empty title
        // is still passed on.
        if (title != null) {
            builder.title(title);
        }

        // Only a positive step count takes this branch. A count of 0, a negative count, and the -1
        // default when "_total_steps" is missing all take the other branch.
        if (totalSteps > 0) {
            builder.progress(false, totalSteps, true);
        }
        else {
            builder.progress(true, 0);
        }

        return builder.build();
    }

    //---------------------------------------------------------------------------------------------
    // Lifecycle

    /**
     * Extract dialog parameters.
     *
     * @param savedInstanceState State object.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString("_title");
            message = getArguments().getString("_message");
            cancelable = getArguments().getBoolean("_cancelable", false);
            totalSteps = getArguments().getInt("_total_steps", -1);
        }
    }
}
