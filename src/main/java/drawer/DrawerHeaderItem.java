/*
 * An immutable drawer entry of view type 0 holding a plain title string, which the adapter shows
 * in the header layout and keeps unclickable.
 */
package drawer;

/**
 * The drawer's header row, showing a title.
 */
public class DrawerHeaderItem implements DrawerEntry {

    public static final int VIEW_TYPE = 0;

    private final String title;

    public DrawerHeaderItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
