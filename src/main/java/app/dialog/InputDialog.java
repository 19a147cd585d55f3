/*
 * Asks the user for text. onCreate copies the arguments into fields, and onCreateDialog inflates
 * an input layout whose EditText may get an input type and a length cap. The positive button
 * reports RESULT_OK. The negative button and a cancel (back press or outside tap) both report
 * RESULT_CANCELED. Every report goes through sendResult, which reads the current text from the
 * live dialog. That text goes to a matching target fragment as the "_data" extra of an Intent, or
 * otherwise to a DialogResultListener activity as the payload.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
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
 * Dialog with title, message (optional) and text input element (plus two action buttons)
 * to request some text to the user.
 */
public class InputDialog extends DialogFragment {

    //---------------------------------------------------------------------------------------------
    // Parameters

    private String title;
    private String message;
    private String secondMessage;
    private String positiveText;
    private String negativeText;
    private int requestCode = -1;
    /**
     * -1 in inputType and maxLength means leave the layout's own setting in place.
     */
    private int inputType = -1;
    private int maxLength = -1;
    private boolean cancelable = true;
    private Serializable data;

    //---------------------------------------------------------------------------------------------
    // Events

    private DialogResultListener callback;

    //---------------------------------------------------------------------------------------------
    // Internal methods

    /** Get input text from dialog. */
    private String getInputText() {
        MaterialDialog d = (MaterialDialog)getDialog();
        // The text is read from the built dialog's custom view, which is the layout inflated in
        // onCreateDialog. If there is no dialog, an empty string is returned instead.
        return d != null ? ((EditText)(d.getCustomView().findViewById(ViewIds.inputText))).getText().toString() : "";
    }

    /**
     * Report result from dialog action.
     *
     * @param result Dialog action code.
     */
    private void sendResult(int result) {
        // For example, a target registered with code 3 receives the result only if the arguments
        // also held 3. Otherwise it goes to the activity callback, if one exists.
        if (getTargetRequestCode() == requestCode && getTargetFragment() != null) {
            Intent intent = new Intent();
            // The typed text is sent with RESULT_CANCELED too, so receivers must check the result
            // code before using it.
            intent.putExtra("_data", getInputText());
            getTargetFragment().onActivityResult(requestCode, result, intent);
        } else if (callback != null) {
            callback.onDialogResult(requestCode, result, getInputText());
        }
    }

    /**
     * Creates a new input dialog.
     *
     * @return A new instance of an input dialog.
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

        // This layout is required to contain messageText, secondMessageText and inputText. The
        // casts and calls below assume all three exist.
        View view = LayoutInflater.from(getContext()).inflate(LayoutIds.dialogInput, null);
        ((TextView) view.findViewById(ViewIds.messageText)).setText(message);

        if (StringUtils.hasText(secondMessage)) {
            ((TextView) view.findViewById(ViewIds.secondMessageText))
                .setText(secondMessage);
        } else {
            // Hiding the view instead of leaving it empty removes its space from the layout.
            view.findViewById(ViewIds.secondMessageText).setVisibility(View.GONE);
        }

        EditText input = view.findViewById(ViewIds.inputText);
        if (inputType != -1) {
            input.setInputType(inputType);
        }

        // For example, maxLength 20 stops typing after 20 characters. 0 installs a filter that
        // accepts nothing. setFilters replaces any filters declared in the layout.
        if (maxLength != -1) {
            input.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});
        }

        // The true flag wraps the view in a scroll container so that long messages do not push the
        // input off screen.
        builder.customView(view, true);

        // Defaults filled in by onCreate mean both buttons normally appear. An argument holding an
        // empty string hides that button.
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
     * A back press or outside tap also reports RESULT_CANCELED, together with whatever text was
     * typed. The DialogFragment owns the dialog's cancel listener, so the report is made here.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        // onCancel runs only for a cancellable dialog, which is the default here (true unless the
        // "_cancelable" argument turns it off).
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
        // The cast is guarded, so a host without the listener simply leaves callback null.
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
            // The "_input_type" value is handed straight to setInputType, so it must be an android
            // InputType combination.
            inputType = getArguments().getInt("_input_type", -1);
            maxLength = getArguments().getInt("_input_max_length", -1);
            cancelable = getArguments().getBoolean("_cancelable", true);
            // "_data" is read only when present, so data stays null otherwise.
            if (getArguments().containsKey("_data")) {
                data = getArguments().getSerializable("_data");
            }
            requestCode = getArguments().getInt("_request_code", -1);
        }
    }

}
