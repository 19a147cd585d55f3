/*
 * Static helpers that each open one transaction on the given manager, apply a single replace or
 * add to a container id, and commit it.
 */
package fragments;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * One-line fragment transactions. The one class for every package that names it (fragments,
 * support, app.transaction).
 */
public class FragmentTransactions {

    /**
     * Puts fragment in the container in place of whatever it held.
     */
    public static void replaceFragment(FragmentManager fragmentManager, Fragment fragment, int containerId) {
        // commit() schedules the transaction instead of running it at once, and nothing is added
        // to the back stack, so Back does not undo it.
        fragmentManager.beginTransaction().replace(containerId, fragment).commit();
    }

    /**
     * Adds fragment to the container.
     */
    public static void addFragment(FragmentManager fragmentManager, Fragment fragment, int containerId) {
        fragmentManager.beginTransaction().add(containerId, fragment).commit();
    }

    /**
     * Same as addFragment.
     */
    public static void add(FragmentManager fragmentManager, Fragment fragment, int containerId) {
        addFragment(fragmentManager, fragment, containerId);
    }
}
