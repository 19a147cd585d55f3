/*
 * Callback for a selection, reporting the selected item's int position.
 */
package gallery;

public interface SelectionListener
{
    void onSelect (int position);
}
