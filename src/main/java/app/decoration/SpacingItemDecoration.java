/*
 * Adds fixed pixel offsets to every row of a RecyclerView, so rows are inset on both sides and
 * separated by one vertical gap each.
 */
package app.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts space around each row of a list: horizontal spacing left and right, vertical spacing below
 * every row and above the first.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpacing;
    private final int verticalSpacing;

    public SpacingItemDecoration(Context context, int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = horizontalSpacing;
        outRect.right = horizontalSpacing;
        outRect.bottom = verticalSpacing;
        // RecyclerView zeroes outRect before asking, so rows other than position 0 keep a top of 0
        // and each gap between rows comes only from a bottom offset. With vertical 8, the first
        // row gets 8 above and 8 below and later rows get 8 below. A row with no adapter position
        // (-1) gets no top.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = verticalSpacing;
        }
    }
}
