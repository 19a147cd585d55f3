/*
 * isExpand is true when the group at groupPosition has opened and false when it has collapsed.
 */
package app.callbacks;

/**
 * Told when a list row with child rows (a feature with its states or value) is expanded or
 * collapsed.
 */
public interface GroupExpandListener {

    void onGroupExpanded(int groupPosition, boolean isExpand);
}
