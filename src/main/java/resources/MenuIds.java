/*
 * Maps the menu names used across the screens to R.menu resource ids, with several names pointing
 * to the same menu so each caller keeps its own name.
 */
package resources;

import com.belbeza.lucid.mobile.app.R;

public final class MenuIds {
    /**
     * description and entityLinks hold the same ids as menuDescription and menuEntityLinks; search
     * and share likewise match menuSearch and menuShare.
     */
    public static final int description = R.menu.menu_description;
    public static final int entityLinks = R.menu.menu_entity_links;
    /**
     * entityPager shows the plain base menu, the same id as menuBase.
     */
    public static final int entityPager = R.menu.menu_base;
    public static final int menuBase = R.menu.menu_base;
    public static final int menuDescription = R.menu.menu_description;
    public static final int menuEntityLinks = R.menu.menu_entity_links;
    public static final int menuReport = R.menu.menu_report;
    public static final int menuSearch = R.menu.menu_search;
    public static final int menuShare = R.menu.menu_share;
    public static final int search = R.menu.menu_search;
    public static final int share = R.menu.menu_share;
    public static final int submitReport = R.menu.submit_report;
    public static final int subsetsMenu = R.menu.subsets_menu;
    public static final int bottomBarMenu = R.menu.bottom_bar_menu;
    public static final int selectionMenu = R.menu.selection_menu;
}
