// Stand-in for androidx.fragment.app.FragmentContainerView (AndroidX Fragment): a FrameLayout that fragments are added into; getFragment() returns the one shown in it.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FragmentContainerView extends FrameLayout {
    public FragmentContainerView(Context context) {
        super(context);
    }

    public FragmentContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public <F extends Fragment> F getFragment() {
        Context c = getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (c instanceof FragmentActivity) {
            return (F) ((FragmentActivity) c).getSupportFragmentManager().findFragmentById(getId());
        }
        return null;
    }
}
