/*
 * Sets the offsets of each list row: every row gets the same side spacing, and the gap between
 * rows comes from each row's bottom offset alone. Only the first row gets a top offset and only
 * the last row swaps its bottom spacing for bottomSpacing.
 */
package common;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the rows of a list: each row gets the spacing at its sides and below it; the first row
 * gets topSpacing above it and the last one bottomSpacing below it. Sizes are in pixels.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final int topSpacing;
    private final int bottomSpacing;

    /**
     * The context argument is not stored; the three sizes are kept as given, in pixels.
     */
    public GridSpacingItemDecoration(Context context, int spacing, int topSpacing, int bottomSpacing) {
        this.spacing = spacing;
        this.topSpacing = topSpacing;
        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // RecyclerView.NO_POSITION (-1) here, as for a view being removed, gives top 0 and a
        // bottom of spacing.
        int position = parent.getChildAdapterPosition(view);
        // A null state leaves count at -1, so no row is treated as the last one.
        int count = state != null ? state.getItemCount() : -1;

        outRect.left = spacing;
        outRect.right = spacing;
        // Rows after the first get no top offset because the previous row's bottom offset already
        // separates them.
        outRect.top = position == 0 ? topSpacing : 0;
        // With 3 rows, spacing 8, topSpacing 16 and bottomSpacing 24: row 0 gets top 16 and bottom
        // 8, row 1 gets top 0 and bottom 8, row 2 gets top 0 and bottom 24; a single row gets both
        // 16 and 24.
        outRect.bottom = count > 0 && position == count - 1 ? bottomSpacing : spacing;
    }
}
