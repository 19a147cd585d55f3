/*
 * Shows menu rows of five kinds in a RecyclerView and reports taps to one listener. Each item's
 * getViewType() picks both the layout in onCreateViewHolder and the bind method in
 * onBindViewHolder: 0 header, 1 action, 2 button, 3 toggle, 4 link. The holders are inner classes,
 * so their click handlers call the adapter's notifyItemClicked with the row's adapter position.
 * Toggle rows first write the new value back into the item through setItemValue. Rows come only
 * from setItems, which replaces the list and redraws everything.
 */
package com.belbeza.lucid.mobile.app.views.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbeza.lucid.mobile.app.views.menu.model.ActionMenuItem;
import com.belbeza.lucid.mobile.app.views.menu.model.BaseMenuItem;
import com.belbeza.lucid.mobile.app.views.menu.model.ButtonMenuItem;
import com.belbeza.lucid.mobile.app.views.menu.model.HeaderMenuItem;
import com.belbeza.lucid.mobile.app.views.menu.model.LinkMenuItem;
import com.belbeza.lucid.mobile.app.views.menu.model.ToggleMenuItem;

import app.resources.ViewIds;
import app.resources.LayoutIds;

import java.util.ArrayList;
import java.util.List;

import util.StringUtils;

import app.menu.OnMenuItemClickListener;

import app.data.DataSource;

/**
 * It is also a DataSource, so every other method reads items through getDataItemAt and
 * getDataCount.
 */
public class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements DataSource<BaseMenuItem> {

    private final Context context;
    /**
     * The adapter owns this list and never replaces it; setItems copies into it, so later adds or
     * removes on the caller's list are not seen until setItems runs again.
     */
    private List<BaseMenuItem> items = new ArrayList<>();
    /**
     * Stays null until setItemClickListener is called, and taps are ignored while it is null.
     */
    private OnMenuItemClickListener listener;

    public MenuAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return getDataCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type comes from the item itself, so each cast below matches the holder that
        // onCreateViewHolder built for that same type.
        int type = getItemViewType(position);

        // There is no default branch, so a type outside 0 to 4 binds nothing here;
        // onCreateViewHolder would already have thrown for it.
        switch (type) {
            case 0: {
                bindHeaderItem((HeaderViewHolder) holder, position);
                break;
            }

            case 1: {
                bindActionItem((ActionViewHolder) holder, position);
                break;
            }

            case 2: {
                bindButtonItem((ButtonViewHolder) holder, position);
                break;
            }

            case 3: {
                bindToggleItem((ToggleViewHolder) holder, position);
                break;
            }

            case 4: {
                bindLinkItem((LinkViewHolder) holder, position);
                break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions get null from getDataItemAt, so this throws a
        // NullPointerException rather than returning a type.
        return getDataItemAt(position).getViewType();
    }

    // returns null when the position is out of range
    @Override
    public BaseMenuItem getDataItemAt(int position) {
        if (position >= 0 && position < getDataCount()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public int getDataCount() {
        // A null list counts as 0; items starts as an empty list and setItems only refills it.
        return items != null ? items.size() : 0;
    }

    public void setItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type number maps to one layout id, and these numbers must match both the items'
        // getViewType() and the switch in onBindViewHolder.
        switch (viewType) {
            case 1: {
                return createActionViewHolder(parent, LayoutIds.menuItemAction);
            }

            case 2: {
                return createButtonViewHolder(parent, LayoutIds.menuItemButton);
            }

            case 3: {
                return createToggleViewHolder(parent, LayoutIds.menuItemToggle);
            }

            case 0: {
                return createHeaderViewHolder(parent, LayoutIds.menuItemHeader);
            }

            case 4: {
                return createLinkViewHolder(parent, LayoutIds.menuItemLink);
            }

            default: {
                throw new IllegalArgumentException("unknown view type: " + viewType);
            }
        }
    }

    /**
     * The five bind methods share one pattern: read the item, check its view type against the
     * holder's kind, then cast. A mismatch raises IllegalArgumentException with no message.
     */
    private void bindActionItem(ActionViewHolder holder, int position) {
        BaseMenuItem item = getDataItemAt(position);

        if (item.getViewType() != 1) {
            throw new IllegalArgumentException();
        }

        holder.bindItem((ActionMenuItem) item);
    }

    private void bindButtonItem(ButtonViewHolder holder, int position) {
        BaseMenuItem item = getDataItemAt(position);

        if (item.getViewType() != 2) {
            throw new IllegalArgumentException();
        }

        holder.bindItem((ButtonMenuItem) item);
    }

    private void bindHeaderItem(HeaderViewHolder holder, int position) {
        BaseMenuItem item = getDataItemAt(position);

        if (item.getViewType() != 0) {
            throw new IllegalArgumentException();
        }

        holder.bindItem((HeaderMenuItem) item);
    }

    private void bindLinkItem(LinkViewHolder holder, int position) {
        BaseMenuItem item = getDataItemAt(position);

        if (item.getViewType() != 4) {
            throw new IllegalArgumentException();
        }

        holder.bindItem((LinkMenuItem) item);
    }

    private void bindToggleItem(ToggleViewHolder holder, int position) {
        BaseMenuItem item = getDataItemAt(position);

        if (item.getViewType() != 3) {
            throw new IllegalArgumentException();
        }

        holder.bindItem((ToggleMenuItem) item);
    }

    /**
     * Inflating against the parent with attachToRoot false takes the layout params from the parent
     * but leaves attaching to RecyclerView; the other four create methods do the same.
     */
    private ActionViewHolder createActionViewHolder(ViewGroup parent, int layoutId) {
        View v = LayoutInflater.from(parent.getContext())
            .inflate(layoutId, parent, false);
        return new ActionViewHolder(v);
    }

    private ButtonViewHolder createButtonViewHolder(ViewGroup parent, int layoutId) {
        View v = LayoutInflater.from(parent.getContext())
            .inflate(layoutId, parent, false);
        return new ButtonViewHolder(v);
    }

    private HeaderViewHolder createHeaderViewHolder(ViewGroup parent, int layoutId) {
        View v = LayoutInflater.from(parent.getContext())
            .inflate(layoutId, parent, false);
        return new HeaderViewHolder(v);
    }

    private LinkViewHolder createLinkViewHolder(ViewGroup parent, int layoutId) {
        View v = LayoutInflater.from(parent.getContext())
            .inflate(layoutId, parent, false);
        return new LinkViewHolder(v);
    }

    private ToggleViewHolder createToggleViewHolder(ViewGroup parent, int layoutId) {
        View v = LayoutInflater.from(parent.getContext())
            .inflate(layoutId, parent, false);
        return new ToggleViewHolder(v);
    }

    private void notifyItemClicked(int position) {
        if (listener != null) {
            // A position of -1 from getAdapterPosition yields a null item here, and that null is
            // still passed to the listener.
            listener.onMenuItemClick(position, getDataItemAt(position));
        }
    }

    private void setItemValue(int position, boolean value) {
        BaseMenuItem item = getDataItemAt(position);
        // Non-toggle items and null are ignored, so a checked change is stored only on
        // ToggleMenuItem rows.
        if (item instanceof ToggleMenuItem) {
            ((ToggleMenuItem) item).setValue(value);
        }
    }

    public void setItems(List<BaseMenuItem> items) {
        // A null argument makes addAll throw after the old items have already been cleared.
        this.items.clear();
        this.items.addAll(items);
        // Every row is rebound, because no finer change is reported.
        notifyDataSetChanged();
    }

    public class ActionViewHolder extends RecyclerView.ViewHolder {

        @BindView(ViewIds.image) ImageView imageView;
        @BindView(ViewIds.text1) TextView textView1;
        @BindView(ViewIds.text2) TextView textView2;

        public ActionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(ActionMenuItem item) {
            textView1.setText(item.getTitle());
            textView2.setText(item.getHint());
            // The hint line is hidden when StringUtils.hasText is false, so the title takes its
            // space.
            textView2.setVisibility(StringUtils.hasText(item.getHint()) ? View.VISIBLE : View.GONE);

            // -1 means the item has no icon. The image is then set to GONE, so a recycled holder
            // does not keep showing the previous item's icon.
            if (item.getIconId() != -1) {
                imageView.setImageResource(item.getIconId());
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }

            // The listener is set again on each bind because holders are reused for other items.
            // It reads the position at tap time, not at bind time.
            itemView.setOnClickListener((view) -> {
                handleClick(view);
            });
        }

        private void handleClick(View view) {
            notifyItemClicked(getAdapterPosition());
        }

    }

    public class ButtonViewHolder extends RecyclerView.ViewHolder {

        @BindView(ViewIds.button) Button button;

        public ButtonViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(ButtonMenuItem item) {
            // Stores the item's action id on the button under the ViewIds.actionId key, where code
            // holding the button view can read it back.
            button.setTag(ViewIds.actionId, item.getActionId());
            button.setText(item.getText());
            // In this row only the button reacts to taps, not the whole itemView.
            button.setOnClickListener((view) -> {
                handleClick(view);
            });
        }

        private void handleClick(View view) {
            notifyItemClicked(getAdapterPosition());
        }

    }

    public class ToggleViewHolder extends RecyclerView.ViewHolder {

        @BindView(ViewIds.text1) TextView textView1;
        @BindView(ViewIds.text2) TextView textView2;
        @BindView(ViewIds.toggle) SwitchCompat toggle;

        public ToggleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(ToggleMenuItem item) {
            textView1.setText(item.getTitle());
            textView2.setText(item.getHint());
            textView2.setVisibility(StringUtils.hasText(item.getHint()) ? View.VISIBLE : View.GONE);

            // the previous item's listener must not take this value as a tap
            toggle.setOnCheckedChangeListener(null);
            // With no listener attached, this only restores the stored value; it neither writes
            // the value back nor reports a click.
            toggle.setChecked(item.isValue());

            // A tap anywhere on the row flips the switch, and the change goes through the checked
            // listener set next.
            itemView.setOnClickListener((view) -> {
                handleRowClick(view);
            });

            // This is set last, so only changes made after binding reach setItemValue and
            // notifyItemClicked.
            toggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
                onCheckedChanged(buttonView, isChecked);
            });
        }

        /**
         * Flipping the switch fires onCheckedChanged, so a row tap and a tap on the switch follow
         * the same path and each reports one click.
         */
        private void handleRowClick(View view) {
            boolean isChecked = toggle.isChecked();
            toggle.setChecked(!isChecked);
        }

        private void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The position may be -1 while a layout is pending; setItemValue then does nothing and
            // the listener gets a null item.
            int position = getAdapterPosition();

            // update the backing data first
            setItemValue(position, isChecked);

            // notify click on toggle item
            notifyItemClicked(position);
        }

    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(ViewIds.text) TextView textView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(HeaderMenuItem item) {
            // Header rows get no click listener, so taps on them are never reported.
            textView.setText(item.getTitle());
        }

    }

    public class LinkViewHolder extends RecyclerView.ViewHolder {

        @BindView(ViewIds.image) ImageView imageView;
        @BindView(ViewIds.text1) TextView textView1;

        public LinkViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(LinkMenuItem item) {
            textView1.setText(item.getTitle());

            // The same rule as action rows applies: -1 means no icon.
            if (item.getIconId() != -1) {
                imageView.setImageResource(item.getIconId());
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }

            itemView.setOnClickListener((view) -> {
                handleClick(view);
            });
        }

        private void handleClick(View view) {
            notifyItemClicked(getAdapterPosition());
        }

    }

}
