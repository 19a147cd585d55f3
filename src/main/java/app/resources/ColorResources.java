/*
 * Color resource ids re-exported as constants for code outside the R class.
 */
package app.resources;

import com.belbeza.lucid.mobile.app.R;

public final class ColorResources {
    public static final int iconTint = R.color.iconTint;
    public static final int colorBackground = R.color.colorBackground;
    public static final int colorText = R.color.colorText;
    public static final int search_hint_color = R.color.search_hint_color;
    public static final int search_text_color = R.color.search_text_color;
    public static final int tint = R.color.tint;
    /**
     * These two fields use camel-case names for resources whose names are snake-case.
     */
    public static final int thumbnailBackground = R.color.thumbnail_background;
    public static final int placeholderBackground = R.color.placeholder_background;
}
