/*
 * Copies eight R.integer values, the grid, pager hint, timeout, image and thumbnail entries, under
 * the names R.integer gives them.
 */
package app.resources;

import com.belbeza.lucid.mobile.app.R;

public final class IntegerIds {
    public static final int gridColumns = R.integer.gridColumns;
    public static final int gridItemSize = R.integer.gridItemSize;
    public static final int pagerHintMaxDismissCount = R.integer.pagerHintMaxDismissCount;
    /**
     * The fields follow no grouping: the three timeouts are split up by maxImages and
     * thumbnailSize.
     */
    public static final int connectTimeout = R.integer.connectTimeout;
    public static final int maxImages = R.integer.maxImages;
    public static final int readTimeout = R.integer.readTimeout;
    public static final int thumbnailSize = R.integer.thumbnailSize;
    public static final int writeTimeout = R.integer.writeTimeout;
}
