/*
 * Sets RecyclerView row offsets so rows are inset on both sides and separated by single gaps.
 */
package app.items;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps around list rows: the vertical spacing below every row (and above the first), the
 * horizontal spacing on both sides. Both are in pixels.
 */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int verticalSpacing;
    private final int horizontalSpacing;

    /**
     * Takes the vertical value before the horizontal one, the reverse of SpacingItemDecoration's
     * constructor, so callers must pass arguments in this order.
     */
    public ItemSpacingDecoration(Context context, int verticalSpacing, int horizontalSpacing) {
        this.verticalSpacing = verticalSpacing;
        this.horizontalSpacing = horizontalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.left = horizontalSpacing;
        outRect.right = horizontalSpacing;
        // Only position 0 gets a top gap. Other rows, including one with no position (-1), get 0,
        // so with vertical 6 the rows sit 6 apart and the first sits 6 below the list's top.
        outRect.top = position == 0 ? verticalSpacing : 0;
        outRect.bottom = verticalSpacing;
    }
}
