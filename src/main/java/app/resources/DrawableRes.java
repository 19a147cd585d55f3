/*
 * Copies R.drawable values into constants of this package, one field per drawable. Each field only
 * reads its R.drawable counterpart, so adding a drawable here means adding the matching line. The
 * field naming is mixed, so look up the R name on the right-hand side rather than the field name.
 */
package app.resources;

import com.belbeza.lucid.mobile.app.R;

public final class DrawableRes {
    /**
     * A field name does not always match its R name: drawableDescription reads
     * R.drawable.drawable_description, and the other camelCase fields such as entityIcon and
     * splashSquare turn the snake_case R name into camelCase in the same way.
     */
    public static final int drawableDescription = R.drawable.drawable_description;
    public static final int drawableLink = R.drawable.drawable_link;
    /**
     * The upper-case constants from DRAWER_SHADOW to ICON_SUBSETS are the R names upper-cased, so
     * icon_home becomes ICON_HOME.
     */
    public static final int DRAWER_SHADOW = R.drawable.drawer_shadow;
    public static final int ICON_ABOUT = R.drawable.icon_about;
    public static final int ICON_BOOK = R.drawable.icon_book;
    public static final int ICON_DIFFERENCES = R.drawable.icon_differences;
    public static final int ICON_DOWNLOADS = R.drawable.icon_downloads;
    public static final int ICON_HELP = R.drawable.icon_help;
    public static final int ICON_HISTORY = R.drawable.icon_history;
    public static final int ICON_HOME = R.drawable.icon_home;
    public static final int ICON_REPORTS = R.drawable.icon_reports;
    public static final int ICON_RESTART = R.drawable.icon_restart;
    public static final int ICON_SEARCH = R.drawable.icon_search;
    public static final int ICON_SETTINGS = R.drawable.icon_settings;
    public static final int ICON_SUBSETS = R.drawable.icon_subsets;
    public static final int entityIcon = R.drawable.entity_icon;
    public static final int navigationIcon = R.drawable.navigation_icon;
    public static final int splashSquare = R.drawable.splash_square;
    public static final int splashTall = R.drawable.splash_tall;
    /**
     * From here some fields keep the R name unchanged, such as key_48 and ic_arrow_back_24dp,
     * while the rest switch back to camelCase.
     */
    public static final int book_open_variant_48 = R.drawable.book_open_variant_48;
    public static final int book_variant_48 = R.drawable.book_variant_48;
    public static final int key_48 = R.drawable.key_48;
    public static final int checkboxChecked = R.drawable.checkbox_checked;
    public static final int checkboxUnchecked = R.drawable.checkbox_unchecked;
    public static final int ic_arrow_back_24dp = R.drawable.ic_arrow_back_24dp;
    public static final int ic_arrow_back_white_24dp = R.drawable.ic_arrow_back_white_24dp;
    public static final int cancelIcon = R.drawable.cancel_icon;
    public static final int notificationIcon = R.drawable.notification_icon;
    public static final int flashAuto = R.drawable.flash_auto;
    public static final int flashOff = R.drawable.flash_off;
    public static final int flashOn = R.drawable.flash_on;
    public static final int placeholder = R.drawable.placeholder;
    public static final int errorIcon = R.drawable.error_icon;
    public static final int iconBack = R.drawable.icon_back;
    public static final int iconClose = R.drawable.icon_close;
}
