// Stand-in for androidx.core.widget.NestedScrollView (AndroidX Core): a FrameLayout that scrolls its
// content at once (no animation frames run here), with the typed scroll-change listener.
package androidx.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * With no touch handling, a drag or fling never scrolls this view, whereas AndroidX scrolls it
 * vertically.
 */
public class NestedScrollView extends FrameLayout {
    public interface OnScrollChangeListener {
        void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    public NestedScrollView(Context context) {
        super(context);
    }

    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        if (listener == null) {
            super.setOnScrollChangeListener((android.view.View.OnScrollChangeListener) null);
            return;
        }
        super.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) ->
                listener.onScrollChange(NestedScrollView.this, scrollX, scrollY, oldScrollX, oldScrollY));
    }

    public void smoothScrollTo(int x, int y) {
        scrollTo(x, y);
    }
}
