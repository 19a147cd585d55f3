/*
 * Wraps a row view without binding anything; the constructor only passes the view to
 * RecyclerView.ViewHolder.
 */
package holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of a row that has no data of its own to bind, such as the "more" row.
 */
public class MoreViewHolder extends RecyclerView.ViewHolder {

    public MoreViewHolder(View itemView) {
        super(itemView);
    }
}
