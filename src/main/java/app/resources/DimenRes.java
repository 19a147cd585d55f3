/*
 * Copies two R.dimen values, cornerRadius and item_spacing, under the same names.
 */
package app.resources;

import com.belbeza.lucid.mobile.app.R;

public final class DimenRes {
    public static final int cornerRadius = R.dimen.cornerRadius;
    public static final int item_spacing = R.dimen.item_spacing;
}
