/*
 * Wraps the given row view for a RecyclerView adapter and adds no views or binding of its own.
 */
package viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of a list's footer or placeholder row; it binds nothing.
 */
public class FooterViewHolder extends RecyclerView.ViewHolder {

    public FooterViewHolder(View itemView) {
        super(itemView);
    }
}
