package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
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
 * Dialog with title (optional), message, second message (optional), checkbox and a positive button.
 * This dialog may be used to show an arbitrary message to the user.
 */
public class CheckBoxDialog extends DialogFragment {

    //---------------------------------------------------------------------------------------------
    // Parameters

    private String title;
    private String message;
    private String secondMessage;
    private String positiveText;
    private String negativeText;
    private String checkboxText;
    private int requestCode = -1;
    /**
     * Cancelable by default. A cancel reports RESULT_CANCELED along with the current checkbox
     * state.
     */
    private boolean cancelable = true;
    private Serializable data;

    //---------------------------------------------------------------------------------------------
    // Events

    private DialogResultListener callback;

    //---------------------------------------------------------------------------------------------
    // Internal methods

    /** Get checkbox state from dialog. */
    private Boolean isCheckboxChecked() {
        // Reads the live checkbox. Returns Boolean.FALSE when no dialog is attached, so the
        // reported value is never null.
        MaterialDialog d = (MaterialDialog)getDialog();
        return d != null ? ((CheckBox)(d.getCustomView().findViewById(ViewIds.checkbox))).isChecked() : Boolean.FALSE;
    }

    /**
     * Report result from dialog action.
     *
     * @param result Dialog action code.
     */
    private void sendResult(int result) {
        // Both routes report the checkbox state, not the "_data" argument. The target route puts
        // it under "_data" in the intent; the listener route passes the Boolean itself.
        if (getTargetRequestCode() == requestCode && getTargetFragment() != null) {
            Intent intent = new Intent();
            intent.putExtra("_data", isCheckboxChecked());
            getTargetFragment().onActivityResult(requestCode, result, intent);
        } else if (callback != null) {
            callback.onDialogResult(requestCode, result, isCheckboxChecked());
        }
    }

    /**
     * Creates a new dialog with checkbox.
     *
     * @return A new instance of a dialog with checkbox.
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

        // The custom view is always used because it holds the checkbox. Message is set even when
        // it is empty or null.
        View view = LayoutInflater.from(getContext()).inflate(LayoutIds.dialogCheckbox, null);
        ((TextView) view.findViewById(ViewIds.messageText)).setText(message);

        if (StringUtils.hasText(secondMessage)) {
            ((TextView) view.findViewById(ViewIds.secondMessageText))
                .setText(secondMessage);
        } else {
            // GONE rather than empty text, so the unused view takes no space.
            view.findViewById(ViewIds.secondMessageText).setVisibility(View.GONE);
        }

        ((CheckBox)view.findViewById(ViewIds.checkbox)).setText(checkboxText);

        builder.customView(view, true);

        if (StringUtils.hasText(positiveText)) {
            builder.positiveText(positiveText);
        }

        // Only the positive button gets a listener here, so a press on any other button reports
        // nothing.
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction action) {
                sendResult(Activity.RESULT_OK);
            }
        });

        return builder.build();
    }

    /**
     * A back press or outside tap reports RESULT_CANCELED with whatever checkbox state is showing.
     * The DialogFragment owns the dialog's cancel listener, so the report is made here.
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
            positiveText = getArguments().getString("_positive_text", getString(StringIds.positiveButton));
            negativeText = getArguments().getString("_negative_text", getString(StringIds.negativeButton));
            // No default, so a missing "_checkbox" leaves the checkbox text null.
            checkboxText = getArguments().getString("_checkbox");
            cancelable = getArguments().getBoolean("_cancelable", true);
            if (getArguments().containsKey("_data")) {
                data = getArguments().getSerializable("_data");
            }
            requestCode = getArguments().getInt("_request_code", -1);
        }
    }

}
