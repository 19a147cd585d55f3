/*
 * Shows items in a RecyclerView as header rows (view type 0) or subset rows (view type 1), where
 * each subset row has a name and a checkbox image. The view type reported by each item decides
 * both which holder is created and how it is bound. Tapping a subset row flips that item's
 * selected flag, reports the subset id and new state to the listener, and redraws only that row.
 * setItems replaces the whole list, and getSubsetIds reports the ids of the current items.
 */
package com.belbeza.lucid.mobile.app.views.subsets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.resources.DrawableRes;
import app.resources.LayoutIds;
import com.belbeza.lucid.mobile.app.views.subsets.model.BaseItem;
import com.belbeza.lucid.mobile.app.views.subsets.model.HeaderItem;
import com.belbeza.lucid.mobile.app.views.subsets.model.SubsetItem;

import java.util.ArrayList;
import java.util.List;

import listeners.SubsetSelectionListener;

public class SubsetsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * The adapter owns this list. setItems copies the caller's elements into it rather than
     * keeping the caller's list.
     */
    private List<SubsetItem> items = new ArrayList<>();
    private SubsetSelectionListener listener;

    public SubsetsAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return getDataCount();
    }

    public int getDataCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions outside 0 to getItemCount() - 1 throw.
        if (position < 0 || position >= getItemCount()) {
            throw new IllegalArgumentException();
        }

        BaseItem item = items.get(position);

        return item.getViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int viewType = getItemViewType(position);

        switch (viewType) {
            case 0:
                bindHeaderViewHolder((HeaderViewHolder) holder, position);
                break;
            case 1:
                bindSubsetViewHolder((SubsetViewHolder) holder, position);
                break;
            // Unknown types leave the holder unbound; onCreateViewHolder already rejects them with
            // an exception.
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case 0:
                viewHolder = createHeaderViewHolder(parent, viewType);
                break;
            case 1:
                viewHolder = createSubsetViewHolder(parent, viewType);
                break;
            default:
                throw new IllegalArgumentException();
        }

        return viewHolder;
    }

    private HeaderViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves it to RecyclerView to attach the row; parent only supplies layout
        // params.
        View view = inflater.inflate(LayoutIds.subsetHeaderItem, parent, false);
        return new HeaderViewHolder(view);
    }

    private void bindHeaderViewHolder(HeaderViewHolder holder, int position) {
        BaseItem item = items.get(position);
        if (item.getViewType() != 0) {
            return;
        }

        HeaderItem headerItem = (HeaderItem) item;
        holder.textView.setText(headerItem.getName());
    }

    private SubsetViewHolder createSubsetViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(LayoutIds.subsetItem, parent, false);
        SubsetViewHolder holder = new SubsetViewHolder(view);
        // The listener is set once per holder. The position is read at click time because the
        // holder is reused for different rows.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // a row being removed or not yet laid out has no position
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    toggleSelection(holder.getAdapterPosition());
                }
            }
        });

        return holder;
    }

    private void bindSubsetViewHolder(SubsetViewHolder holder, int position) {
        BaseItem item = items.get(position);
        if (item.getViewType() != 1) {
            return;
        }

        SubsetItem subsetItem = (SubsetItem) item;
        holder.textView.setText(subsetItem.getSubset().getName());

        // Chooses the checked or unchecked drawable from the item's own selected flag.
        int drawableResId = subsetItem.isSelected() ? DrawableRes.checkboxChecked : DrawableRes.checkboxUnchecked;
        holder.checkBox.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, drawableResId));
    }

    private void toggleSelection(int position) {
        BaseItem item = items.get(position);
        if (item.getViewType() != 1) {
            return;
        }

        SubsetItem subsetItem = (SubsetItem) item;
        // The item's flag is flipped before the listener call, so the listener receives the new
        // state; for example, a selected item reports false.
        subsetItem.setSelected(!subsetItem.isSelected());
        if (listener != null) {
            listener.onItemSelected(subsetItem.getSubset().getId(), subsetItem.isSelected());
        }

        // Redraws just this row so its checkbox image matches the new flag.
        notifyItemChanged(position);
    }

    /**
     * The id of every subset in the list, selected or not.
     */
    public List<Integer> getSubsetIds() {
        List<Integer> ids = new ArrayList<>();
        // A null list gives an empty result instead of throwing.
        if (items != null) {
            for (SubsetItem item : items) {
                ids.add(item.getSubset().getId());
            }
        }

        return ids;
    }

    public void setListener(SubsetSelectionListener listener) {
        this.listener = listener;
    }

    public void setItems(List<SubsetItem> subsetList) {
        // The old contents are dropped before the new ones are copied in. notifyDataSetChanged
        // then rebinds every row.
        items.clear();
        items.addAll(subsetList);

        notifyDataSetChanged();
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView
        TextView textView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // Binds textView from the row view so bindHeaderViewHolder can set the header name.
            ButterKnife.bind(this, itemView);
        }
    }

    public static class SubsetViewHolder extends RecyclerView.ViewHolder {
        @BindView
        ViewGroup container;
        @BindView
        TextView textView;
        @BindView
        ImageView checkBox;

        public SubsetViewHolder(View itemView) {
            super(itemView);
            // Binds container, textView and checkBox, which createSubsetViewHolder and
            // bindSubsetViewHolder use straight after.
            ButterKnife.bind(this, itemView);
        }
    }
}
