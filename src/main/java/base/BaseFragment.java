/*
 * Gives fragments static access to the shared DatabaseHelper and the KeyMatcher's discarded entity
 * ids through AppContextHolder, plus dialog helpers that all work through this fragment's
 * getFragmentManager(). Errors flow showError → onError → showMessage, so a subclass that
 * overrides onError changes how every error is reported. Dialogs are found again by their tags,
 * which is how showProgress replaces an earlier progress dialog and how dismissDialog closes one.
 */
package base;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.belbeza.lucid.mobile.app.database.DatabaseHelper;

import java.util.Set;

import app.dialog.AlertDialog;
import app.dialog.ProgressDialog;
import app.resources.AppContextHolder;
import logging.Logger;

/**
 * Base of the app's fragments: reaches the current key's database and session, and shows simple
 * messages. The one base for both names (base.BaseFragment, app.base.BaseFragment).
 */
public abstract class BaseFragment extends Fragment {

    public static DatabaseHelper getDatabaseHelper() {
        return AppContextHolder.getInstance().getDatabaseHelper();
    }

    /** The entities that the selections have discarded. */
    public static Set<Integer> getDiscardedEntityIds() {
        return AppContextHolder.getInstance().getKeyMatcher().getDiscardedEntityIds();
    }

    /** Shows a message with an OK button. */
    public void showMessage(String title, String message) {
        // These are the argument keys the AlertDialog reads: the title and message are passed
        // through unchanged, and the button gets the platform OK text.
        Bundle args = new Bundle();
        args.putString("_title", title);
        args.putString("_message", message);
        args.putString("_positive_text", getString(android.R.string.ok));

        AlertDialog dialog = new AlertDialog();
        dialog.setArguments(args);
        dialog.show(getFragmentManager(), "_message_dialog");
    }

    /** Tells the user that something failed (the MVP views' error report). */
    public void showError(String message, Throwable error) {
        // Delegates to onError, so overriding onError alone is enough to change how errors are
        // reported.
        onError(message, error);
    }

    /** A presenter's error: logged and shown in a message dialog. */
    public void onError(String message, Throwable error) {
        Logger.error(error, "showError: %s", message);
        showMessage("Error", message);
    }

    /** Shows a progress dialog (tag "_progress_dialog") with the message, replacing one shown. */
    public void showProgress(String message) {
        // Any dialog already found under this tag is dismissed first, so repeated calls replace
        // the message rather than stacking progress dialogs.
        dismissDialog("_progress_dialog");
        ProgressDialog.newInstance(message).show(getFragmentManager(), "_progress_dialog");
    }

    public void startPostponedTransition() {
        startPostponedEnterTransition();
    }

    /** True when a dialog with this tag is showing in this fragment's manager. */
    public boolean isDialogShowing(String tag) {
        return getFragmentManager().findFragmentByTag(tag) != null;
    }

    /** Dismisses the dialog shown with this tag in this fragment's manager, if any. */
    public void dismissDialog(String tag) {
        Fragment fragment = getFragmentManager().findFragmentByTag(tag);
        // The instanceof check also filters out null, so a missing tag or a fragment that is not a
        // dialog is ignored.
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismiss();
        }
    }
}
