/*
 * Copies three R.dimen values under the same names they have in R.dimen.
 */
package app.resources;

import com.belbeza.lucid.mobile.app.R;

public final class DimensionIds {
    public static final int imagePagerHeight = R.dimen.imagePagerHeight;
    public static final int gridSpacing = R.dimen.gridSpacing;
    public static final int list_item_spacing = R.dimen.list_item_spacing;
}
