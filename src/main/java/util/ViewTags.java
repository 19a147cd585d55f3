/*
 * Forwards to ViewHelper.getIntTag, passing the view and key unchanged.
 */
package util;

import android.view.View;

import app.util.ViewHelper;

/**
 * Reads keyed view tags; the same job as app.util.ViewHelper.
 */
public class ViewTags {

    /**
     * The int tag under key, or -1 when there is none.
     */
    public static int getInt(View view, int key) {
        return ViewHelper.getIntTag(view, key);
    }
}
