/*
 * Copies two R.menu values; menuRemaining reads R.menu.menu_remaining.
 */
package app.resources;

import com.belbeza.lucid.mobile.app.R;

public final class MenuRes {
    public static final int menuRemaining = R.menu.menu_remaining;
    public static final int ab_item_view = R.menu.ab_item_view;
}
