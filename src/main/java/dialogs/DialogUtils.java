/*
 * Helper for closing a dialog fragment that is found by its tag.
 */
package dialogs;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Dialog helpers.
 */
public class DialogUtils {

    /** Dismisses the dialog fragment shown under tag, if there is one. */
    public static void dismissByTag(FragmentManager fragmentManager, String tag) {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        // The instanceof test also covers a null lookup. dismissAllowingStateLoss lets this run
        // even after state has been saved.
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
    }
}
