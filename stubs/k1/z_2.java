// Stand-in for androidx.navigation.Navigation under its obfuscated name k1.z_2: b(activity, viewId) = findNavController(Activity, int).
package k1;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

public final class z_2 {
    private z_2() {
    }

    /** Obfuscated name of findNavController(Activity, int): the controller of the nav host with that view id. */
    public static j_2 b(Activity activity, int viewId) {
        Fragment fragment = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(viewId);
        if (!(fragment instanceof NavHostFragment)) {
            throw new IllegalStateException("View " + viewId + " does not have a NavController set");
        }
        return ((NavHostFragment) fragment).getNavController();
    }
}
