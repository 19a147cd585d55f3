/*
 * One click callback reachable under three method names, so adapters and listeners that use
 * different names still meet.
 */
package listeners;

import android.view.View;

/**
 * Receives a click on a list row: its adapter position and the clicked view. The one type for
 * every package that names it (listeners, callbacks, app.listeners).
 * <p>
 * Adapters call it as onItemClick, onItemClicked or onClick and listeners implement onItemClicked
 * or onItemClick; each name leads to the other, so an implementation must override
 * onItemClicked or onItemClick (at least one of them).
 */
public interface ItemClickListener {

    /**
     * onItemClicked and onItemClick call each other, so if neither is overridden a click recurses
     * until a StackOverflowError.
     */
    default void onItemClicked(int position, View view) {
        onItemClick(position, view);
    }

    default void onItemClick(int position, View view) {
        onItemClicked(position, view);
    }

    /**
     * onClick only forwards, so it never needs an override of its own.
     */
    default void onClick(int position, View view) {
        onItemClick(position, view);
    }
}
