/*
 * An immutable drawer row with an action name and two resource ids. It reports view type 4, which
 * the adapter enables for clicks and draws with the action layout.
 */
package drawer;

/**
 * An action row: an icon and a text (both resources), named by the action it starts.
 */
public class DrawerActionItem implements DrawerEntry {

    public static final int VIEW_TYPE = 4;

    private final String actionName;
    private final int iconRes;
    private final int titleRes;

    /**
     * iconRes and titleRes must be resource ids; the adapter passes them straight to
     * setImageResource and getString.
     */
    public DrawerActionItem(String actionName, int iconRes, int titleRes) {
        this.actionName = actionName;
        this.iconRes = iconRes;
        this.titleRes = titleRes;
    }

    public String getActionName() {
        return actionName;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
