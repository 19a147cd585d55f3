/*
 * Adapter that keeps its own copy of the settings rows and binds them to RecyclerView holders.
 * setItems replaces the whole copy and redraws, and the key lookups scan it. Each click is
 * forwarded unchanged to the ActivityCallbacks listener, which reads the item key and position
 * from the clicked view's tags.
 */
package com.belbeza.lucid.mobile.app.views.settings.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belbeza.lucid.mobile.app.views.settings.model.SettingsItem;

import java.util.ArrayList;
import java.util.List;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import callbacks.ActivityCallbacks;

/**
 * Settings rows: name and hint for every type, and a switch for toggles (view type 3). The row
 * (ViewIds.container) and the switch (ViewIds.toggle) carry the item key under ViewIds.itemKey and
 * the row its position under ViewIds.itemPosition; their clicks go to the listener.
 */
public class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater inflater;
    /**
     * Filled only by setItems, which copies the list given, so later changes to the caller's list
     * do not reach the adapter.
     */
    private final List<SettingsItem> items = new ArrayList<>();
    private ActivityCallbacks listener;

    public SettingsAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The listener is read at click time, so it may be set before or after holders exist; while
     * none is set, clicks are dropped.
     */
    public void setListener(ActivityCallbacks listener) {
        this.listener = listener;
    }

    public void setItems(List<SettingsItem> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    /** The item with this key, or null when the list has none. */
    public SettingsItem getItemByKey(String key) {
        int position = getPositionByKey(key);
        return position >= 0 ? items.get(position) : null;
    }

    /** The position of the item with this key, or -1 when the list has none. */
    public int getPositionByKey(String key) {
        // Linear scan: the first item whose key equals the argument wins, so a duplicate key hides
        // later rows, and a null argument matches nothing.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getKey().equals(key)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 3 gets the toggle layout; every other type, including 0 and 2, gets the plain
        // one.
        int layoutId = viewType == 3 ? LayoutIds.settingsToggleItem : LayoutIds.settingsItem;
        ItemViewHolder holder = new ItemViewHolder(inflater.inflate(layoutId, parent, false));
        // One listener serves both row and switch; the receiver tells them apart by the clicked
        // view.
        View.OnClickListener clicks = view -> {
            if (listener != null) {
                listener.onViewClicked(view);
            }
        };
        holder.itemView.setOnClickListener(clicks);
        // toggle is null for a layout without a ViewIds.toggle view, since findViewById returns
        // null then.
        if (holder.toggle != null) {
            holder.toggle.setOnClickListener(clicks);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        SettingsItem item = items.get(position);
        holder.nameView.setText(item.getName());
        holder.hintView.setText(item.getHint());
        // Tags are set on every bind because a recycled holder still carries the tags of the row
        // it showed before; the switch gets only the key, not the position.
        holder.itemView.setTag(ViewIds.itemKey, item.getKey());
        holder.itemView.setTag(ViewIds.itemPosition, position);
        if (holder.toggle != null) {
            holder.toggle.setTag(ViewIds.itemKey, item.getKey());
            // Only a value of exactly 1 shows the switch on; 0 or any other value shows it off.
            holder.toggle.setChecked(item.getValue() == 1);
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final TextView hintView;
        final SwitchCompat toggle;

        ItemViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(ViewIds.text1);
            hintView = itemView.findViewById(ViewIds.text2);
            toggle = itemView.findViewById(ViewIds.toggle);
        }
    }
}
