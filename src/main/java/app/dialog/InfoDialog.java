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
 * Dialog with title, message, second message (optional) and a positive button to show information to the user.
 * This dialog may be used to show an arbitrary message to the user.
 */
public class InfoDialog extends DialogFragment {

    //---------------------------------------------------------------------------------------------
    // Parameters

    private String title;
    private String message;
    private String secondMessage;
    private String positiveText;
    private int requestCode = -1;
    /**
     * Not cancelable by default, and no cancel listener is set, so only the positive button
     * reports a result.
     */
    private boolean cancelable = false;

    //---------------------------------------------------------------------------------------------
    // Events

    private DialogResultListener callback;

    /**
     * Create an instance of an information dialog.
     *
     * @param requestCode Request code to identify the dialog and pass back on events.
     * @param message Message to show.
     * @return A new instance of an information dialog.
     */
    public static InfoDialog newInstance(int requestCode, String message) {
        // Only the request code and message are stored. Title, second message, label and
        // cancelability take their onCreate defaults.
        Bundle args = new Bundle();
        args.putInt("_request_code", requestCode);
        args.putString("_message", message);
        InfoDialog fragment = new InfoDialog();
        fragment.setArguments(args);
        return fragment;
    }

    //---------------------------------------------------------------------------------------------
    // Callbacks

    /**
     * Occurs when the positive button is clicked.
     *
     * @param dialog Dialog.
     * @param action Dialog action code for button pressed.
     */
    private void onPositiveClick(MaterialDialog dialog, DialogAction action) {
        // Both parameters are ignored; every press reports RESULT_OK.
        sendResult(Activity.RESULT_OK);
    }

    //---------------------------------------------------------------------------------------------
    // Internal methods

    /**
     * Report result from dialog action.
     *
     * @param result Dialog action code.
     */
    private void sendResult(int result) {
        // Neither route carries a payload. If no target fragment matches and the context does not
        // implement DialogResultListener, the press reports nothing.
        if (getTargetRequestCode() == requestCode && getTargetFragment() != null) {
            getTargetFragment().onActivityResult(requestCode, result, null);
        } else if (callback != null) {
            callback.onDialogResult(requestCode, result, null);
        }
    }

    /**
     * Creates a new information dialog.
     *
     * @return A new instance of an information dialog.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The fragment hands its own cancelable flag to the dialog, overriding the builder's.
        setCancelable(cancelable);
        // The positiveButton resource call in this chain comes before the text label from
        // arguments, which is applied below only when it has text.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(requireActivity())
            .theme(AppConfig.isDarkTheme() ? Theme.DARK : Theme.LIGHT)
            .cancelable(cancelable)
            .positiveText(StringIds.positiveButton);

        if (StringUtils.hasText(title)) {
            builder.title(title);
        }

        if (StringUtils.hasText(positiveText)) {
            builder.positiveText(positiveText);
        }

        // With a second message, both texts go into the inflated view. Otherwise message is handed
        // to the builder, even when it is null.
        if (StringUtils.hasText(secondMessage)) {
            View view = LayoutInflater.from(getContext()).inflate(LayoutIds.dialogMessages, null);
            ((TextView) view.findViewById(ViewIds.messageText)).setText(message);
            ((TextView) view.findViewById(ViewIds.secondMessageText)).setText(secondMessage);
            builder.customView(view, true);
        }
        else {
            builder.content(message);
        }

        // Every positive press is routed through onPositiveClick.
        builder.onPositive((dialog, action) -> onPositiveClick(dialog, action));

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
            positiveText = getArguments().getString("_positive_text", getString(StringIds.positiveButton));
            // Matches the field initializer, so an instance without arguments behaves the same.
            cancelable = getArguments().getBoolean("_cancelable", false);
            requestCode = getArguments().getInt("_request_code", -1);
        }
    }
}
