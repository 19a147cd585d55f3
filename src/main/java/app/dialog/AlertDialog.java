/*
 * Reads its texts, cancel flag and request code from the fragment arguments in onCreate, then
 * builds a themed MaterialDialog in onCreateDialog that shows the message either as plain content
 * or, when a second message exists, in an inflated two-text layout. The only reported event is the
 * positive button, which sends RESULT_OK through sendResult. A target fragment gets the result if
 * its target request code matches. Otherwise the hosting activity gets it if it implements
 * DialogResultListener. onCancel is not overridden, so cancelling the dialog reports nothing.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.resources.AppConfig;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import listener.DialogResultListener;

import util.StringUtils;

/**
 * Dialog with title, message, second message (optional) and a positive action.
 * This dialog may be used to show an arbitrary message to the user.
 */
public class AlertDialog extends DialogFragment {

    //---------------------------------------------------------------------------------------------
    // Parameters

    private String title;
    private String message;
    private String secondMessage;
    private String positiveText;
    private int requestCode = -1;
    private boolean cancelable = false;

    //---------------------------------------------------------------------------------------------
    // Events

    private DialogResultListener callback;

    //---------------------------------------------------------------------------------------------
    // Internal methods

    /**
     * Report result from dialog action.
     *
     * @param result Dialog action code.
     */
    private void sendResult(int result) {
        // The target wins only when its code equals the argument code. For example, a target set
        // with code 5 and arguments holding 7 falls through to the activity callback. No data
        // accompanies the result, so null is passed on both routes.
        if (getTargetRequestCode() == requestCode && getTargetFragment() != null) {
            getTargetFragment().onActivityResult(requestCode, result, null);
        } else if (callback != null) {
            callback.onDialogResult(requestCode, result, null);
        }
    }

    /**
     * Creates a new alert dialog.
     *
     * @return A new instance of an alert dialog.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The fragment hands its own cancelable flag to the dialog, overriding the builder's.
        setCancelable(cancelable);
        // The title and button text come from string resources first and are replaced below only
        // when the argument values have text.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity())
            .theme(AppConfig.isDarkTheme() ? Theme.DARK : Theme.LIGHT)
            .cancelable(cancelable)
            .title(StringIds.alertTitle)
            .positiveText(StringIds.positiveButton);

        if (StringUtils.hasText(title)) {
            builder.title(title);
        }

        // onCreate defaults positiveText to the resource string when the key is absent, so with
        // arguments present this usually holds.
        if (StringUtils.hasText(positiveText)) {
            builder.positiveText(positiveText);
        }

        // Without a second message, the first message goes in as plain content, and the inflated
        // layout is skipped.
        if (StringUtils.hasText(secondMessage)) {
            View view = LayoutInflater.from(getContext()).inflate(LayoutIds.dialogMessages, null);
            ((TextView) view.findViewById(ViewIds.messageText)).setText(message);
            ((TextView) view.findViewById(ViewIds.secondMessageText)).setText(secondMessage);
            builder.customView(view, true);
        }
        else {
            builder.content(message);
        }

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
        // The callback stays null unless the host activity implements the listener. In that case,
        // a result without a matching target is silently dropped.
        super.onAttach(context);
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
            title = getArguments().getString("_title");
            message = getArguments().getString("_message");
            secondMessage = getArguments().getString("_message_2");
            // A missing key yields the default button label, not null.
            positiveText = getArguments().getString("_positive_text", getString(StringIds.positiveButton));
            // Dialogs built with these arguments cannot be dismissed by back press or an outside
            // tap unless this flag is set to true.
            cancelable = getArguments().getBoolean("_cancelable", false);
            // -1 is the fallback code when the arguments carry none.
            requestCode = getArguments().getInt("_request_code", -1);
        }
    }

}
