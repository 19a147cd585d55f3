package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.resources.AppConfig;
import app.resources.LayoutIds;
import app.resources.StringIds;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import listener.DialogResultListener;

/**
 * Dialog with single positive action.
 * This dialog may be used to show arbitrary content to the user.
 */
public class SimpleDialog extends DialogFragment {

    //---------------------------------------------------------------------------------------------
    // Parameters

    private int requestCode = -1;

    //---------------------------------------------------------------------------------------------
    // Events

    private DialogResultListener callback;

    /**
     * Create an instance of a simple dialog.
     *
     * @param requestCode Request code to identify the dialog and pass back on events.
     * @return A new instance of a simple dialog.
     */
    public static SimpleDialog newInstance(int requestCode) {
        // Only a request code is stored. The content comes from the dialogSimple layout, not from
        // arguments.
        Bundle args = new Bundle();
        args.putInt("_request_code", requestCode);
        SimpleDialog fragment = new SimpleDialog();
        fragment.setArguments(args);
        return fragment;
    }

    //---------------------------------------------------------------------------------------------
    // Internal methods

    /**
     * Report result from dialog action.
     *
     * @param result Dialog action code.
     */
    private void sendResult(int result) {
        // Reports no payload. The target fragment is used only when its request code equals this
        // dialog's code and it is non-null. Otherwise the attached context gets the result if it
        // implements DialogResultListener.
        if (getTargetRequestCode() == requestCode && getTargetFragment() != null) {
            getTargetFragment().onActivityResult(requestCode, result, null);
        } else if (callback != null) {
            callback.onDialogResult(requestCode, result, null);
        }
    }

    /**
     * Creates a new dialog with a single positive action.
     *
     * @return A new instance of a simple dialog.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The fragment hands its own cancelable flag to the dialog, overriding the builder's.
        setCancelable(false);
        // Never cancelable, whatever the arguments say, and no cancel listener is set. The
        // positive button is the only way to report a result.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity())
            .theme(AppConfig.isDarkTheme() ? Theme.DARK : Theme.LIGHT)
            .cancelable(false)
            .title(StringIds.simpleDialogTitle);

        builder.customView(LayoutIds.dialogSimple, true);

        builder.positiveText(StringIds.positiveButton);

        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction action) {
                sendResult(Activity.RESULT_OK);
            }
        });

        return builder.build();
    }

    //---------------------------------------------------------------------------------------------
    // Lifecycle

    /**
     * Attach dialog to context.
     *
     * @param context Context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a context implementing DialogResultListener is kept. Otherwise results reach only a
        // matching target fragment.
        if (context instanceof DialogResultListener) {
            callback = (DialogResultListener)context;
        }
    }

    /**
     * Extract dialog parameters.
     *
     * @param savedInstanceState State object.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // -1, which is also the field default, marks a dialog shown without a request code.
            requestCode = getArguments().getInt("_request_code", -1);
        }
    }

}
