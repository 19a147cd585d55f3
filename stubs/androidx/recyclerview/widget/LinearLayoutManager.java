// Stand-in for androidx.recyclerview.widget.LinearLayoutManager (AndroidX RecyclerView): a vertical or horizontal list.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private int orientation;
    private boolean reverseLayout;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public boolean getReverseLayout() {
        return reverseLayout;
    }

    @Override
    int orientation() {
        return orientation;
    }

    public int findFirstVisibleItemPosition() {
        // Every item counts as visible here. RecyclerView reports only the items on screen.
        return getItemCount() > 0 ? 0 : RecyclerView.NO_POSITION;
    }

    public int findLastVisibleItemPosition() {
        return getItemCount() - 1;
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        // The offset is ignored here; only the position is passed on.
        if (recyclerView != null) {
            recyclerView.scrollToPosition(position);
        }
    }
}
