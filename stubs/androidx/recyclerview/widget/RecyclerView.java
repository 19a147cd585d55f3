// Stand-in for androidx.recyclerview.widget.RecyclerView (AndroidX RecyclerView): a vertical LinearLayout that makes and binds one ViewHolder per adapter item (rows of spanCount for a grid).
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends LinearLayout and keeps an item view for every adapter position. RecyclerView instead
 * extends ViewGroup and lays out only on-screen items, reusing their holders.
 */
public class RecyclerView extends LinearLayout {
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;
    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;
    public static final int SCROLL_STATE_IDLE = 0;

    // ---- nested API types ------------------------------------------------------------------

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;
        int itemViewType;
        long itemId = NO_ID;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }

        public final int getBindingAdapterPosition() {
            return position;
        }

        public final int getAbsoluteAdapterPosition() {
            return position;
        }

        public final int getLayoutPosition() {
            return position;
        }

        public final int getItemViewType() {
            return itemViewType;
        }

        public final long getItemId() {
            return itemId;
        }

        public final void setIsRecyclable(boolean recyclable) {
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final List<AdapterDataObserver> observers = new ArrayList<>();
        private boolean hasStableIds;
        private StateRestorationPolicy stateRestorationPolicy = StateRestorationPolicy.ALLOW;

        /** When the list may restore its scroll state; kept, nothing is restored here. */
        public enum StateRestorationPolicy {
            ALLOW,
            PREVENT_WHEN_EMPTY,
            PREVENT
        }

        public void setStateRestorationPolicy(StateRestorationPolicy policy) {
            stateRestorationPolicy = policy;
        }

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_ID;
        }

        public void setHasStableIds(boolean hasStableIds) {
            this.hasStableIds = hasStableIds;
        }

        public final boolean hasStableIds() {
            return hasStableIds;
        }

        final VH makeViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            holder.itemViewType = viewType;
            return holder;
        }

        public final void bindViewHolder(VH holder, int position) {
            holder.position = position;
            holder.itemId = hasStableIds ? getItemId(position) : NO_ID;
            onBindViewHolder(holder, position, new ArrayList<>());
        }

        public void onViewRecycled(VH holder) {
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            observers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            observers.remove(observer);
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver o : new ArrayList<>(observers)) {
                o.onChanged();
            }
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1);
        }

        /**
         * The payload is dropped, so onBindViewHolder always gets an empty list. RecyclerView
         * passes the payloads along.
         */
        public final void notifyItemChanged(int position, Object payload) {
            notifyItemRangeChanged(position, 1);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            for (AdapterDataObserver o : new ArrayList<>(observers)) {
                o.onItemRangeChanged(positionStart, itemCount);
            }
        }

        /**
         * Insertions, removals and moves all rebuild every holder here. RecyclerView updates only
         * the affected range, with animation.
         */
        public final void notifyItemInserted(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRemoved(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemMoved(int fromPosition, int toPosition) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;

        int spanCount() {
            return 1;
        }

        int orientation() {
            return VERTICAL;
        }

        public int getItemCount() {
            return recyclerView != null && recyclerView.adapter != null ? recyclerView.adapter.getItemCount() : 0;
        }

        public int getChildCount() {
            return recyclerView != null ? recyclerView.holders.size() : 0;
        }

        public View findViewByPosition(int position) {
            ViewHolder h = recyclerView != null ? recyclerView.findViewHolderForAdapterPosition(position) : null;
            return h != null ? h.itemView : null;
        }

        /**
         * The body is empty and LinearLayoutManager does not override it, so calling this on a
         * layout manager never scrolls, unlike AndroidX.
         */
        public void scrollToPosition(int position) {
        }
    }

    public static class State {
        int itemCount;

        public int getItemCount() {
            return itemCount;
        }
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        }

        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        public void onDrawOver(Canvas c, RecyclerView parent, State state) {
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    // ---- the view ----------------------------------------------------------------------------

    private Adapter adapter;
    private LayoutManager layoutManager;
    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private final State state = new State();
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            rebind(positionStart, itemCount);
        }
    };

    public RecyclerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(observer);
            adapter.onDetachedFromRecyclerView(this);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
            adapter.onAttachedToRecyclerView(this);
        }
        rebuild();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        if (layoutManager != null) {
            layoutManager.recyclerView = null;
        }
        layoutManager = layout;
        if (layout != null) {
            layout.recyclerView = this;
        }
        rebuild();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setNestedScrollingEnabled(boolean enabled) {
        super.setNestedScrollingEnabled(enabled);
    }

    /**
     * Accepts any object and ignores it. RecyclerView takes an ItemAnimator and animates changes
     * with it.
     */
    public void setItemAnimator(Object animator) {
    }

    public void addItemDecoration(ItemDecoration decor) {
        decorations.add(decor);
        rebuild();
    }

    public void removeItemDecoration(ItemDecoration decor) {
        decorations.remove(decor);
        rebuild();
    }

    /**
     * Listeners are kept but never called here. RecyclerView reports scroll state changes and
     * scroll offsets to them.
     */
    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        scrollListeners.remove(listener);
    }

    /**
     * This view does not scroll itself, so it asks its ancestors to bring the item into view.
     * smoothScrollToPosition jumps the same way, without animation.
     */
    public void scrollToPosition(int position) {
        View v = findItemView(position);
        if (v != null) {
            v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        }
    }

    public void smoothScrollToPosition(int position) {
        scrollToPosition(position);
    }

    private View findItemView(int position) {
        ViewHolder h = findViewHolderForAdapterPosition(position);
        return h != null ? h.itemView : null;
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    public ViewHolder findViewHolderForLayoutPosition(int position) {
        return findViewHolderForAdapterPosition(position);
    }

    public ViewHolder getChildViewHolder(View child) {
        for (ViewHolder h : holders) {
            if (h.itemView == child) {
                return h;
            }
        }
        return null;
    }

    public int getChildAdapterPosition(View child) {
        ViewHolder h = getChildViewHolder(child);
        return h != null ? h.position : NO_POSITION;
    }

    public int getChildLayoutPosition(View child) {
        return getChildAdapterPosition(child);
    }

    /** Number of item views (the grid's row containers are not counted). */
    public int getItemViewCount() {
        return holders.size();
    }

    @SuppressWarnings("unchecked")
    private void rebind(int start, int count) {
        if (adapter == null) {
            return;
        }
        for (int pos = start; pos < start + count; pos++) {
            ViewHolder h = findViewHolderForAdapterPosition(pos);
            if (h == null || pos >= adapter.getItemCount() || h.itemViewType != adapter.getItemViewType(pos)) {
                rebuild();
                return;
            }
            adapter.bindViewHolder(h, pos);
        }
    }

    @SuppressWarnings("unchecked")
    private void rebuild() {
        for (ViewHolder h : holders) {
            if (adapter != null) {
                adapter.onViewRecycled(h);
            }
            if (h.itemView.getParent() instanceof ViewGroup) {
                ((ViewGroup) h.itemView.getParent()).removeView(h.itemView);
            }
        }
        holders.clear();
        removeAllViews();
        if (adapter == null || layoutManager == null) {
            return;
        }
        int span = Math.max(1, layoutManager.spanCount());
        int orientation = layoutManager.orientation();
        setOrientation(orientation);
        int count = adapter.getItemCount();
        state.itemCount = count;
        LinearLayout row = null;
        // Each rebuild creates a new holder for every item, so onCreateViewHolder runs count times
        // per change. RecyclerView reuses recycled holders.
        for (int pos = 0; pos < count; pos++) {
            int type = adapter.getItemViewType(pos);
            ViewHolder holder = adapter.makeViewHolder(this, type);
            adapter.bindViewHolder(holder, pos);
            holders.add(holder);
            View item = holder.itemView;
            if (item.getParent() instanceof ViewGroup) {
                ((ViewGroup) item.getParent()).removeView(item);
            }
            LayoutParams lp;
            ViewGroup.LayoutParams old = item.getLayoutParams();
            if (span > 1) {
                if (pos % span == 0) {
                    row = new LinearLayout(getContext());
                    row.setOrientation(orientation == VERTICAL ? HORIZONTAL : VERTICAL);
                    row.setWeightSum(span);
                    addView(row, new LayoutParams(
                            orientation == VERTICAL ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT,
                            orientation == VERTICAL ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT));
                }
                lp = orientation == VERTICAL
                        ? new LayoutParams(0, old != null ? old.height : LayoutParams.WRAP_CONTENT, 1f)
                        : new LayoutParams(old != null ? old.width : LayoutParams.WRAP_CONTENT, 0, 1f);
            } else {
                lp = old instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) old)
                        : old != null ? new LayoutParams(old) : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
            // Decoration offsets are added as margins here, and onDraw and onDrawOver are never
            // called. RecyclerView insets each child and lets decorations draw around it.
            for (ItemDecoration d : decorations) {
                Rect r = new Rect();
                item.setLayoutParams(lp);
                (span > 1 ? row : this).addView(item);
                d.getItemOffsets(r, item, this, state);
                ((ViewGroup) item.getParent()).removeView(item);
                lp.leftMargin += r.left;
                lp.topMargin += r.top;
                lp.rightMargin += r.right;
                lp.bottomMargin += r.bottom;
            }
            if (span > 1) {
                row.addView(item, lp);
            } else {
                addView(item, lp);
            }
        }
    }
}
