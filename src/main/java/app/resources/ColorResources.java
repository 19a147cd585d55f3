package app.resources;

import com.belbeza.lucid.mobile.app.R;

public final class ColorResources {
    public static final int iconTint = R.color.iconTint;
}
