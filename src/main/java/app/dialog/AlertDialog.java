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

import e2.b_2;
import e2.f_2;
import e2.p_2;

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
    /**
     * Defaults to false here and in onCreate. No cancel listener is registered, so if a caller
     * enables cancelling, a cancel reports nothing.
     */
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
        // Results carry no payload: both routes receive null data.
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
        // The resource-id calls in this chain run first. The title and label from arguments are
        // applied after them, and only when they have text.
        f_2.d_2 builder = new f_2.d_2(getActivity())
            .q(AppConfig.isDarkTheme() ? p_2.DARK : p_2.LIGHT)
            .c(cancelable)
            .r(StringIds.alertTitle)
            .m(StringIds.positiveButton);

        if (StringUtils.hasText(title)) {
            builder.s(title);
        }

        // onCreate falls back to the positiveButton string, so this is skipped only when an
        // explicit label without text was passed.
        if (StringUtils.hasText(positiveText)) {
            builder.n(positiveText);
        }

        if (StringUtils.hasText(secondMessage)) {
            // Inflated with a null parent, so layout parameters on the layout's root are ignored.
            // Here message goes into the view rather than to the builder.
            View view = LayoutInflater.from(getContext()).inflate(LayoutIds.dialogMessages, null);
            ((TextView) view.findViewById(ViewIds.messageText)).setText(message);
            ((TextView) view.findViewById(ViewIds.secondMessageText)).setText(secondMessage);
            builder.g(view, true);
        }
        else {
            builder.e(message);
        }

        builder.l(new f_2.l_2() {
            @Override
            public void a(f_2 dialog, b_2 action) {
                sendResult(Activity.RESULT_OK);
            }
        });

        return builder.a();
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
            // Keep this default in step with the field initializer so an instance without
            // arguments behaves the same.
            cancelable = getArguments().getBoolean("_cancelable", false);
            requestCode = getArguments().getInt("_request_code", -1);
        }
    }

}
