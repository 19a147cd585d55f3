// Stand-in for androidx.appcompat.R.id under its obfuscated name d.f_2 (AppCompat): the ids of SearchView's inner views, D = search_src_text (the text field), y = search_mag_icon (the search icon).
package d;

import android.view.View;

public final class f_2 {
    private f_2() {
    }

    public static final int D = View.generateViewId();
    public static final int y = View.generateViewId();
}
