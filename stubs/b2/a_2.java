// Stand-in for androidx.viewbinding.ViewBindings under its obfuscated name b2.a_2: a(root, id) = findChildViewById.
package b2;

import android.view.View;
import android.view.ViewGroup;

public final class a_2 {
    private a_2() {
    }

    /** Searches the descendants of rootView (not rootView itself); null when absent. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T a(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }
}
