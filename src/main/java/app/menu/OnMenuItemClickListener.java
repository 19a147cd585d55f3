package app.menu;

import com.belbeza.lucid.mobile.app.views.menu.model.BaseMenuItem;

/**
 * Implement this interface to listen for item clicks in the menu.
 */
public interface OnMenuItemClickListener {
    /**
     * Handle menu item click.
     * @param position The position of the item that was clicked on
     * @param item The item that was clicked on
     */
    void onMenuItemClick(int position, BaseMenuItem item);
}
