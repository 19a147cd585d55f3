/*
 * Exposes the placeholder color resource id under a constant name.
 */
package app.resources;

import com.belbeza.lucid.mobile.app.R;

public final class ColorIds {
    public static final int placeholderColor = R.color.placeholderColor;
}
