package app.callbacks;

import listeners.ItemClickListener;

/**
 * A click on a view inside a list row, with the row's adapter position. The same type as
 * listeners.ItemClickListener (onItemClicked / onItemClick lead to each other), under the name the
 * features list uses.
 */
public interface ViewClickListener extends ItemClickListener {
}
