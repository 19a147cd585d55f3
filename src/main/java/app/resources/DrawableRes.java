package app.resources;

import com.belbeza.lucid.mobile.app.R;

public final class DrawableRes {
    public static final int drawableDescription = R.drawable.drawable_description;
    public static final int drawableLink = R.drawable.drawable_link;
}
