/*
 * An immutable drawer entry of view type 2 with an int id and two strings. The adapter shows the
 * title in the count view and the subtitle in the label, and enables the row for clicks.
 */
package drawer;

/**
 * A status row: an id, a title (shown large, e.g. a count) and a subtitle (its label).
 */
public class DrawerIdItem implements DrawerEntry {

    public static final int VIEW_TYPE = 2;

    private final int id;
    private final String title;
    private final String subtitle;

    public DrawerIdItem(int id, String title, String subtitle) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
