// Stand-in for androidx.appcompat.R (AppCompat): the ids of SearchView's inner views, search_src_text (the text field) and search_mag_icon (the search icon).
package androidx.appcompat;

import android.view.View;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int search_src_text = View.generateViewId();
        public static final int search_mag_icon = View.generateViewId();
    }
}
