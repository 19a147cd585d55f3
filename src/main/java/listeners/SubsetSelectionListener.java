/*
 * Callback that carries a subset id and its new ticked state to the listener.
 */
package listeners;

/**
 * Told when a subset row is ticked or unticked.
 */
public interface SubsetSelectionListener {

    void onItemSelected(int id, boolean selected);
}
