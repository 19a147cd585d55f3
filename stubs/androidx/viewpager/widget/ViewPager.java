// Stand-in for androidx.viewpager.widget.ViewPager (AndroidX ViewPager): a FrameLayout showing the current page; keeps offscreen pages through the adapter and tells listeners.
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class ViewPager extends FrameLayout {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    /** Page-change callbacks; every method has a default so implementers override what they need. */
    public interface OnPageChangeListener {
        default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        default void onPageSelected(int position) {
        }

        default void onPageScrollStateChanged(int state) {
        }
    }

    public static class SimpleOnPageChangeListener implements OnPageChangeListener {
    }

    public interface OnAdapterChangeListener {
        void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter);
    }

    public interface PageTransformer {
        void transformPage(View page, float position);
    }

    private PagerAdapter adapter;
    private int curItem;
    private int offscreenPageLimit = 1;
    private int scrollState = SCROLL_STATE_IDLE;
    private final TreeMap<Integer, Object> items = new TreeMap<>();
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private final List<OnAdapterChangeListener> adapterListeners = new ArrayList<>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }
    };

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter newAdapter) {
        PagerAdapter old = adapter;
        if (old != null) {
            old.unregisterDataSetObserver(observer);
            old.startUpdate(this);
            for (Integer pos : new ArrayList<>(items.keySet())) {
                old.destroyItem(this, pos, items.get(pos));
            }
            old.finishUpdate(this);
            items.clear();
            removeAllViews();
        }
        adapter = newAdapter;
        curItem = 0;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            populate();
        }
        for (OnAdapterChangeListener l : new ArrayList<>(adapterListeners)) {
            l.onAdapterChanged(this, old, newAdapter);
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void addOnAdapterChangeListener(OnAdapterChangeListener listener) {
        adapterListeners.add(listener);
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        listeners.remove(listener);
    }

    public void clearOnPageChangeListeners() {
        listeners.clear();
    }

    @Deprecated
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        listeners.clear();
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
    }

    public void setPageMargin(int marginPixels) {
    }

    public void setOffscreenPageLimit(int limit) {
        offscreenPageLimit = Math.max(1, limit);
        if (adapter != null) {
            populate();
        }
    }

    public int getOffscreenPageLimit() {
        return offscreenPageLimit;
    }

    public int getCurrentItem() {
        return curItem;
    }

    public void setCurrentItem(int item) {
        // Always jumps without smooth scrolling, whereas ViewPager scrolls smoothly once it has
        // been laid out.
        setCurrentItem(item, false);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = item != curItem;
        if (changed && smoothScroll) {
            setScrollState(SCROLL_STATE_SETTLING);
        }
        curItem = item;
        populate();
        if (changed) {
            for (OnPageChangeListener l : new ArrayList<>(listeners)) {
                l.onPageSelected(item);
            }
        }
        for (OnPageChangeListener l : new ArrayList<>(listeners)) {
            l.onPageScrolled(item, 0f, 0);
        }
        if (changed && smoothScroll) {
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    private void setScrollState(int state) {
        if (scrollState == state) {
            return;
        }
        scrollState = state;
        for (OnPageChangeListener l : new ArrayList<>(listeners)) {
            l.onPageScrollStateChanged(state);
        }
    }

    /** Simulates a finished swipe to the next (+1) or previous (-1) page. */
    public boolean arrowScroll(int direction) {
        // The page changes straight away, whereas ViewPager first tries to move focus to a view in
        // that direction inside the current page.
        int target = curItem + (direction == FOCUS_LEFT || direction == FOCUS_BACKWARD ? -1 : 1);
        if (adapter == null || target < 0 || target >= adapter.getCount()) {
            return false;
        }
        setCurrentItem(target, true);
        return true;
    }

    private void dataSetChanged() {
        if (adapter == null) {
            return;
        }
        adapter.startUpdate(this);
        for (Integer pos : new ArrayList<>(items.keySet())) {
            Object obj = items.get(pos);
            if (adapter.getItemPosition(obj) == PagerAdapter.POSITION_NONE) {
                items.remove(pos);
                adapter.destroyItem(this, pos, obj);
            }
        }
        adapter.finishUpdate(this);
        int count = adapter.getCount();
        if (curItem >= count) {
            curItem = Math.max(0, count - 1);
        }
        populate();
    }

    private void populate() {
        int count = adapter.getCount();
        int start = Math.max(0, curItem - offscreenPageLimit);
        int end = Math.min(count - 1, curItem + offscreenPageLimit);
        adapter.startUpdate(this);
        for (Integer pos : new ArrayList<>(items.keySet())) {
            if (pos < start || pos > end) {
                adapter.destroyItem(this, pos, items.remove(pos));
            }
        }
        for (int pos = start; pos <= end; pos++) {
            if (!items.containsKey(pos)) {
                items.put(pos, adapter.instantiateItem(this, pos));
            }
        }
        Object primary = items.get(curItem);
        if (primary != null) {
            adapter.setPrimaryItem(this, curItem, primary);
        }
        adapter.finishUpdate(this);
        updateVisibility();
    }

    private void updateVisibility() {
        if (adapter == null) {
            return;
        }
        Object primary = items.get(curItem);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean current = primary != null && adapter.isViewFromObject(child, primary);
            // Only the current page is shown and the others are GONE, while ViewPager lays pages
            // out side by side and scrolls between them.
            child.setVisibility(current ? VISIBLE : GONE);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        updateVisibility();
    }
}
