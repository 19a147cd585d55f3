package app.resources;

import com.belbeza.lucid.mobile.app.R;

public final class IntegerIds {
    public static final int gridColumns = R.integer.gridColumns;
    public static final int gridItemSize = R.integer.gridItemSize;
    public static final int pagerHintMaxDismissCount = R.integer.pagerHintMaxDismissCount;
}
