/*
 * Gives every screen static access to the shared DatabaseHelper and KeyMatcher held by
 * AppContextHolder, its own Session, a fragment-tag check, and an error report that logs the
 * failure and shows an AlertDialog. The database and matcher are looked up again at each call, so
 * a screen always gets whichever ones the holder has at that moment. The Session is created with
 * the activity and lives only as long as that instance.
 */
package base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.belbeza.lucid.mobile.app.database.DatabaseHelper;

import app.dialog.AlertDialog;
import app.keymatch.KeyMatcher;
import app.resources.AppContextHolder;
import logging.Logger;
import session.Session;

/**
 * Base of the app's screens: reaches the current key's database and session. The one base for
 * both names (base.BaseActivity, app.base.BaseActivity).
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Each activity instance gets its own Session object; this field is not shared between
     * screens.
     */
    private final Session session = new Session();

    public static DatabaseHelper getDatabase() {
        return AppContextHolder.getInstance().getDatabaseHelper();
    }

    /** Same as getDatabase. */
    public static DatabaseHelper getDatabaseHelper() {
        return getDatabase();
    }

    /** The user's session on the current key (counts, remaining entities). */
    public Session getSession() {
        return session;
    }

    /** The key session's matcher: its selections and entities. */
    public KeyMatcher getKeyMatcher() {
        return AppContextHolder.getInstance().getKeyMatcher();
    }

    /** True when a fragment with this tag is in the fragment manager. */
    public boolean isFragmentAdded(String tag) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        return fragment != null;
    }

    /** Tells the user that something failed (the MVP views' error report). */
    public void showError(String message, Throwable error) {
        Logger.error(error, "showError: %s", message);

        // The AlertDialog reads its title, message and button text from these argument keys; the
        // title is always "Error" and the button shows the platform OK string.
        Bundle args = new Bundle();
        args.putString("_title", "Error");
        args.putString("_message", message);
        args.putString("_positive_text", getString(android.R.string.ok));

        AlertDialog dialog = new AlertDialog();
        dialog.setArguments(args);
        // The dialog goes into the activity's own fragment manager under "_error_dialog"; nothing
        // here dismisses an earlier one, so each call shows a new dialog.
        dialog.show(getSupportFragmentManager(), "_error_dialog");
    }
}
