package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

import java.io.Serializable;

/**
 * Dialog with title (optional), message, second message (optional) and two buttons to confirm something with yes-no.
 * This dialog may be used to show an arbitrary message to the user.
 */
public class ConfirmDialog extends DialogFragment {

    //---------------------------------------------------------------------------------------------
    // Parameters

    private String title;
    private String message;
    private String secondMessage;
    private String positiveText;
    private String negativeText;
    /**
     * Has no initializer, so it stays 0 only when the arguments bundle is null. Otherwise onCreate
     * falls back to -1.
     */
    private int requestCode;
    private Serializable data;
    /**
     * Defaults to true here and in onCreate, so the dialog can be dismissed without choosing a
     * button. The cancel listener then reports RESULT_CANCELED.
     */
    private boolean cancelable = true;

    //---------------------------------------------------------------------------------------------
    // Events

    private DialogResultListener callback;

    /**
     * Create an instance of a confirm dialog.
     *
     * @param requestCode Request code to identify the dialog and pass back on events.
     * @param message Message to show.
     * @return A new instance of a confirm dialog.
     */
    public static ConfirmDialog newInstance(int requestCode, String message) {
        // Only the request code and message are stored. Every other argument takes its onCreate
        // default, such as the string-resource button labels.
        Bundle args = new Bundle();
        args.putInt("_request_code", requestCode);
        args.putString("_message", message);
        ConfirmDialog fragment = new ConfirmDialog();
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
        // The target fragment is used only when its request code equals this dialog's code and it
        // is non-null. Otherwise the attached context gets the result if it implements
        // DialogResultListener. If neither applies, the result is dropped.
        if (getTargetRequestCode() == requestCode && getTargetFragment() != null) {
            Intent intent = new Intent();
            // The extra is added only for a non-null payload, so the receiver sees no "_data" key
            // rather than a null value.
            if (data != null) {
                intent.putExtra("_data", data);
            }
            getTargetFragment().onActivityResult(requestCode, result, intent);
        } else if (callback != null) {
            callback.onDialogResult(requestCode, result, data);
        }
    }

    /**
     * Creates a new yes-no dialog.
     *
     * @return A new instance of a yes-no dialog.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The fragment hands its own cancelable flag to the dialog, overriding the builder's.
        setCancelable(cancelable);
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity())
            .theme(AppConfig.isDarkTheme() ? Theme.DARK : Theme.LIGHT)
            .cancelable(cancelable);

        if (StringUtils.hasText(title)) {
            builder.title(title);
        }

        // A second message needs the two-text layout, so the first message goes into that view
        // here. Without one, message is handed to the builder below even when it is null.
        if (StringUtils.hasText(secondMessage)) {
            View view = LayoutInflater.from(getContext()).inflate(LayoutIds.dialogMessages, null);
            ((TextView) view.findViewById(ViewIds.messageText)).setText(message);
            ((TextView) view.findViewById(ViewIds.secondMessageText)).setText(secondMessage);
            builder.customView(view, true);
        }
        else {
            builder.content(message);
        }

        // onCreate supplies a resource default, so this is skipped only when the caller passed a
        // label without text.
        if (StringUtils.hasText(positiveText)) {
            builder.positiveText(positiveText);
        }

        if (StringUtils.hasText(negativeText)) {
            builder.negativeText(negativeText);
        }

        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction action) {
                sendResult(Activity.RESULT_OK);
            }
        });

        builder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction action) {
                sendResult(Activity.RESULT_CANCELED);
            }
        });

        return builder.build();
    }

    /**
     * A back press or outside tap reports the same RESULT_CANCELED as the negative button, so
     * receivers cannot tell the two apart. The DialogFragment owns the dialog's cancel listener, so
     * the report is made here.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        sendResult(Activity.RESULT_CANCELED);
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
            // The default applies when the key is missing or maps to null. An explicit empty
            // string passes through and makes the hasText check in onCreateDialog fail.
            positiveText = getArguments().getString("_positive_text", getString(StringIds.positiveButton));
            negativeText = getArguments().getString("_negative_text", getString(StringIds.negativeButton));
            cancelable = getArguments().getBoolean("_cancelable", true);
            if (getArguments().containsKey("_data")) {
                data = getArguments().getSerializable("_data");
            }
            // -1 marks a dialog created without a request code.
            requestCode = getArguments().getInt("_request_code", -1);
        }
    }

}
