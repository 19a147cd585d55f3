/*
 * Keeps a static reference to the last snackbar shown, so that show replaces it and isShowing and
 * dismiss act on it from any screen.
 */
package snackbar;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Shows one status snackbar at a time and remembers it, so a screen can ask whether it is still
 * showing and dismiss it.
 */
public final class SnackbarHelper {

    private static Snackbar current;

    private SnackbarHelper() {
    }

    public static Snackbar make(View anchor, String message, int duration) {
        return Snackbar.make(anchor, message, duration);
    }

    /** Shows the snackbar in place of the one showing, if any. */
    public static void show(Snackbar snackbar) {
        // Dismissing first keeps at most one tracked snackbar on screen; the old one is cleared
        // from current before the new one is stored.
        dismiss();
        current = snackbar;
        snackbar.show();
    }

    public static boolean isShowing() {
        return current != null && current.isShown();
    }

    public static void dismiss() {
        if (current != null) {
            current.dismiss();
            current = null;
        }
    }
}
