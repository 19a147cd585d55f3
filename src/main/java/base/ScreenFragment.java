/*
 * Renames BaseFragment's dialog helpers and narrows error handling: because onError is overridden,
 * showError and presenter errors are logged but no message dialog appears.
 */
package base;

import logging.Logger;

/**
 * A form screen: the same dialogs as BaseFragment under the names the form uses. Errors are only
 * logged here; the form shows its own alert.
 */
public abstract class ScreenFragment extends BaseFragment {
    @Override
    public void onError(String message, Throwable error) {
        Logger.error(error, "onError: %s", message);
    }

    public boolean hasDialog(String tag) {
        return isDialogShowing(tag);
    }

    public void showProgressMessage(String message) {
        showProgress(message);
    }

    /** A message dialog; the title may be null. */
    public void showAlert(String title, String message) {
        showMessage(title, message);
    }
}
