/*
 * The single contract every drawer row implements, so the adapter can choose its layout.
 */
package drawer;

/**
 * A row of the navigation drawer. The view type picks the row layout: 0 header, 1 divider,
 * 2 status (count and label), 4 action (icon and text).
 */
public interface DrawerEntry {

    int getViewType();
}
