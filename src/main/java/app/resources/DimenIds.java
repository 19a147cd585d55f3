/*
 * Gives the R.dimen thumbnailCornerRadius value a name in this package.
 */
package app.resources;

import com.belbeza.lucid.mobile.app.R;

public final class DimenIds {
    public static final int thumbnailCornerRadius = R.dimen.thumbnailCornerRadius;
}
