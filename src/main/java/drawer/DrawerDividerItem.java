/*
 * A drawer entry with no data, of view type 1, drawn as a divider and never clickable.
 */
package drawer;

/**
 * A line between two groups of drawer rows.
 */
public class DrawerDividerItem implements DrawerEntry {

    public static final int VIEW_TYPE = 1;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
