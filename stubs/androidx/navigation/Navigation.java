// Stand-in for androidx.navigation.Navigation (Navigation): findNavController(Activity, int).
package androidx.navigation;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

public final class Navigation {
    private Navigation() {
    }

    /** The controller of the nav host with that view id. */
    public static NavController findNavController(Activity activity, int viewId) {
        // Finds a NavHostFragment by id instead of reading the view's NavController tag, and fails
        // on activities that are not FragmentActivity.
        Fragment fragment = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(viewId);
        if (!(fragment instanceof NavHostFragment)) {
            throw new IllegalStateException("View " + viewId + " does not have a NavController set");
        }
        return ((NavHostFragment) fragment).getNavController();
    }
}
