/*
 * Flattens the features of one group into adapter rows: each feature row is followed by its state
 * rows or value row when its id is in expandedIds. Any change to features or expansion rebuilds
 * all rows and redraws the whole list. Selection marks, checked boxes and values are read from the
 * shared KeyMatcher at bind time, so refreshItem or refreshAll shows changes in the selections.
 * Clicks are only forwarded with tagged source views; the listeners decide what happens. Expansion
 * is kept by feature id, so it survives reloads of the same group and can be saved to and restored
 * from a Bundle.
 */
package com.belbeza.lucid.mobile.app.views.features.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.belbeza.lucid.mobile.app.views.features.model.FeatureItem;
import com.belbeza.lucid.mobile.core.model.NumericInputHolder;
import com.belbeza.lucid.mobile.core.model.State;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.callbacks.GroupExpandListener;
import app.imageloader.ImageLoader;
import app.keymatch.KeyMatcher;
import app.resources.AppContextHolder;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;
import app.util.ImagePaths;
import callbacks.ActivityCallbacks;
import listeners.ItemClickListener;
import logging.Logger;
import util.StringUtils;

/**
 * The features list. Rows, in adapter positions:
 * <ul>
 * <li>the current group as a header (first, when a group is shown): group_filter_button goes up,
 * item_expand opens its fact sheet;</li>
 * <li>a group of features (type 3): groupThumbView (and the whole row) goes into the group;</li>
 * <li>a feature (type 1 or 2): groupContainer (and the arrow) expands or collapses it,
 * item_thumbnail and item_expand act on the feature;</li>
 * <li>under an expanded multistate feature, its states: featureValue selects or unselects,
 * item_thumbnail and item_expand act on the state;</li>
 * <li>under an expanded numeric feature, its value: item_value / item_value_label enter it,
 * item_overflow_menu clears it (or enters one when there is none);</li>
 * <li>one placeholder row when the list is empty.</li>
 * </ul>
 * Views are tagged with ViewIds.item_type (Byte 1 feature, 2 state) and ViewIds.item_id. Clicks
 * on group, header, feature-container and state views go to the item click listener with the row
 * position; the others to the view click listener.
 * <p>
 * Mode 1 lists the available features; mode 2 the selections, where every feature is expanded and
 * carries only its selected states.
 */
public class FeaturesAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * In MODE_SELECTED, setFeatures expands every listed feature.
     */
    public static final int MODE_AVAILABLE = 1;
    public static final int MODE_SELECTED = 2;

    /**
     * These are adapter view types, stored in each Row; they are unrelated to the feature item
     * types listed in the class comment.
     */
    static final int VIEW_TYPE_HEADER = 0;
    static final int VIEW_TYPE_GROUP = 1;
    static final int VIEW_TYPE_FEATURE = 2;
    static final int VIEW_TYPE_STATE = 3;
    static final int VIEW_TYPE_VALUE = 4;
    static final int VIEW_TYPE_EMPTY = 5;

    /**
     * The tags are Bytes, so a listener reading ViewIds.item_type must cast it to Byte, not
     * Integer.
     */
    private static final Byte TYPE_FEATURE = (byte) 1;
    private static final Byte TYPE_STATE = (byte) 2;

    private final Context context;
    private final LayoutInflater inflater;
    private final com.bumptech.glide.RequestManager glide;
    private final int mode;
    /**
     * One default RequestOptions is shared by every thumbnail load.
     */
    private final RequestOptions imageOptions = new RequestOptions();

    private ActivityCallbacks clickListener;
    private ItemClickListener itemClickListener;
    private GroupExpandListener expandListener;
    /**
     * Read only at bind time: after a change, call refreshAll for rows already on screen.
     */
    private boolean thumbnailsEnabled = true;

    /**
     * Set while attached and used only by scrollToItem.
     */
    private RecyclerView recyclerView;

    /**
     * Compared in setFeatures to tell a reload of the same group from a move to another one.
     */
    private int groupId = View.NO_ID;
    /** Null until the first setFeatures: the list shows nothing, not even the placeholder. */
    private List<FeatureItem> features;
    /**
     * Holds feature ids rather than positions, so expansion survives row rebuilds that shift
     * positions.
     */
    private final Set<Integer> expandedIds = new HashSet<>();
    /**
     * Rebuilt as a whole by buildRows; an index here is the adapter position.
     */
    private final List<Row> rows = new ArrayList<>();

    /**
     * One list row: the feature it belongs to and, for a state row, the state.
     */
    private static final class Row {
        /**
         * feature is null only in the placeholder row, and state is set only in state rows.
         */
        final int viewType;
        final FeatureItem feature;
        final State state;

        Row(int viewType, FeatureItem feature, State state) {
            this.viewType = viewType;
            this.feature = feature;
            this.state = state;
        }
    }

    public FeaturesAdapterNew(Context context, com.bumptech.glide.RequestManager glide, int mode) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.glide = glide;
        this.mode = mode;
    }

    public void setClickListener(ActivityCallbacks clickListener) {
        this.clickListener = clickListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setExpandListener(GroupExpandListener expandListener) {
        this.expandListener = expandListener;
    }

    public void setThumbnailsEnabled(boolean thumbnailsEnabled) {
        this.thumbnailsEnabled = thumbnailsEnabled;
    }

    //---------------------------------------------------------------------------------------------
    // Data

    /**
     * Shows the features of a group (View.NO_ID at the top level). When groupId is a group, the
     * first item is that group and shows as the header. Moving to another group collapses
     * everything; reloading the same group keeps what was expanded.
     */
    public void setFeatures(int groupId, List<FeatureItem> items) {
        Logger.debug("setFeatures, group: %d, items: %d", groupId, items != null ? items.size() : 0);
        // The first call never clears, so ids put back by restoreState before the first
        // setFeatures survive. Moving from group 5 to group 7 collapses everything, while
        // reloading group 5 keeps its expanded features.
        if (features != null && groupId != this.groupId) {
            expandedIds.clear();
        }
        this.groupId = groupId;
        // Copied, so later changes to the caller's list do not change the rows; a null list
        // becomes empty and shows the placeholder.
        this.features = items != null ? new ArrayList<>(items) : new ArrayList<>();
        if (mode == MODE_SELECTED) {
            for (FeatureItem item : features) {
                expandedIds.add(item.getId());
            }
        }
        // Rows are rebuilt only after expandedIds is updated, so the rows show the new expansion.
        buildRows();
        notifyDataSetChanged();
    }

    /**
     * The group shown, View.NO_ID at the top level.
     */
    public int getGroupId() {
        return groupId;
    }

    public FeatureItem getFeatureItem(int featureId) {
        // Searches every listed item, header and groups included, and returns the first match.
        if (features != null) {
            for (FeatureItem item : features) {
                if (item.getId() == featureId) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * The adapter position of the feature's own row, or -1 when it is not listed.
     */
    public int getDataItemPosition(int featureId) {
        for (int i = 0; i < rows.size(); i++) {
            Row row = rows.get(i);
            // Only header, group and feature rows pass. With feature 12 expanded to a value row at
            // positions 3 and 4, position 3 is returned.
            if (row.state == null && row.feature != null && row.viewType != VIEW_TYPE_VALUE
                    && row.feature.getId() == featureId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * For group 5 listing itself first, then feature 8 expanded to three states, then numeric
     * feature 9 expanded, the rows are header, feature 8, three state rows, feature 9 and value:
     * seven rows.
     */
    private void buildRows() {
        rows.clear();
        // Before the first setFeatures there are zero rows and no placeholder.
        if (features == null) {
            return;
        }
        if (features.isEmpty()) {
            rows.add(new Row(VIEW_TYPE_EMPTY, null, null));
            return;
        }
        for (int i = 0; i < features.size(); i++) {
            FeatureItem item = features.get(i);
            // Only the first item, and only when its id equals the shown group, becomes the
            // header; a group item anywhere else shows as an ordinary group row.
            if (i == 0 && groupId != View.NO_ID && item.getId() == groupId) {
                rows.add(new Row(VIEW_TYPE_HEADER, item, null));
            } else if (item.isGroup()) {
                rows.add(new Row(VIEW_TYPE_GROUP, item, null));
            } else {
                rows.add(new Row(VIEW_TYPE_FEATURE, item, null));
                if (expandedIds.contains(item.getId())) {
                    // A numeric feature gets one value row and no state rows.
                    if (item.isNumeric()) {
                        rows.add(new Row(VIEW_TYPE_VALUE, item, null));
                    } else {
                        for (State state : item.getStates()) {
                            rows.add(new Row(VIEW_TYPE_STATE, item, state));
                        }
                    }
                }
            }
        }
    }

    //---------------------------------------------------------------------------------------------
    // Expansion

    private boolean isExpandable(int position) {
        // Header, group, state, value and placeholder rows, as well as positions out of range,
        // cannot be expanded.
        return position >= 0 && position < rows.size() && rows.get(position).viewType == VIEW_TYPE_FEATURE;
    }

    /**
     * Expands or collapses the feature at this position.
     */
    public void toggleGroup(int position) {
        if (!isExpandable(position)) {
            return;
        }
        expandItem(position, !expandedIds.contains(rows.get(position).feature.getId()));
    }

    /**
     * Expands (or collapses) the feature at this position; other positions are ignored.
     */
    public void expandItem(int position, boolean expand) {
        if (!isExpandable(position)) {
            return;
        }
        int featureId = rows.get(position).feature.getId();
        // Set.add and Set.remove report a change, so asking for a state that already holds skips
        // the rebuild.
        boolean changed = expand ? expandedIds.add(featureId) : expandedIds.remove(featureId);
        if (changed) {
            buildRows();
            notifyDataSetChanged();
        }
        // The listener is called even when nothing changed; the position still points at the same
        // feature, because only rows below it are added or removed.
        if (expandListener != null) {
            expandListener.onGroupExpanded(position, expand);
        }
    }

    public void collapseAll() {
        // Returning early avoids a full redraw when nothing is expanded. In MODE_SELECTED, the
        // next setFeatures expands everything again.
        if (expandedIds.isEmpty()) {
            return;
        }
        expandedIds.clear();
        buildRows();
        notifyDataSetChanged();
    }

    public void scrollToItem(int position) {
        // Does nothing when the adapter is detached or the position is out of range.
        if (recyclerView != null && position >= 0 && position < rows.size()) {
            recyclerView.scrollToPosition(position);
        }
    }

    /**
     * Redraws the feature's row and the rows under it.
     */
    public void refreshItem(int featureId) {
        int position = getDataItemPosition(featureId);
        if (position == -1) {
            return;
        }
        int count = 1;
        // The following rows with the same feature are its state or value rows: feature 12 at
        // position 3 with three states redraws positions 3 to 6. A header or group row redraws
        // only itself.
        while (position + count < rows.size() && rows.get(position + count).feature != null
                && rows.get(position + count).feature.getId() == featureId) {
            count++;
        }
        notifyItemRangeChanged(position, count);
    }

    public void refreshAll() {
        // The rows are rebuilt from the same features list and rebound, so selections and
        // thumbnailsEnabled are read afresh.
        buildRows();
        notifyDataSetChanged();
    }

    /**
     * Only expansion is saved, not the features or the group; the order of ids follows the
     * HashSet.
     */
    public void saveState(Bundle outState) {
        int[] ids = new int[expandedIds.size()];
        int i = 0;
        for (Integer id : expandedIds) {
            ids[i++] = id;
        }
        outState.putIntArray("_expanded_feature_ids", ids);
    }

    public void restoreState(Bundle savedState) {
        // A null bundle or a missing key leaves everything unchanged.
        int[] ids = savedState != null ? savedState.getIntArray("_expanded_feature_ids") : null;
        if (ids == null) {
            return;
        }
        for (int id : ids) {
            // Ids are added to those already expanded, not put in their place.
            expandedIds.add(id);
        }
        buildRows();
        notifyDataSetChanged();
    }

    //---------------------------------------------------------------------------------------------
    // RecyclerView.Adapter

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Cleared only when the detaching list is the one stored.
        if (this.recyclerView == recyclerView) {
            this.recyclerView = null;
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position).viewType;
    }

    @Override
    public long getItemId(int position) {
        Row row = rows.get(position);
        if (row.state != null) {
            // Separate offsets keep the kinds of row apart: state 7 gives 1000007, the value row
            // of feature 7 gives 2000007, and feature 7's own row gives 7.
            return 1000000L + row.state.getId();
        }
        if (row.feature == null) {
            // Only the placeholder row has neither state nor feature.
            return RecyclerView.NO_ID;
        }
        return row.viewType == VIEW_TYPE_VALUE ? 2000000L + row.feature.getId() : row.feature.getId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                return new HeaderViewHolder(inflater.inflate(LayoutIds.item_feature_header, parent, false));
            case VIEW_TYPE_GROUP:
                return new GroupViewHolder(inflater.inflate(LayoutIds.item_feature_group, parent, false));
            case VIEW_TYPE_FEATURE:
                return new FeatureViewHolder(inflater.inflate(LayoutIds.item_feature_row, parent, false));
            case VIEW_TYPE_STATE:
                return new StateViewHolder(inflater.inflate(LayoutIds.item_feature_state, parent, false));
            case VIEW_TYPE_VALUE:
                return new ValueViewHolder(inflater.inflate(LayoutIds.item_feature_value, parent, false));
            case VIEW_TYPE_EMPTY:
                return new EmptyViewHolder(inflater.inflate(LayoutIds.item_feature_empty, parent, false));
            default:
                // Only the six view types above can occur, since every Row is built with one of
                // them.
                throw new IllegalArgumentException("unknown view type: " + viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Row row = rows.get(position);
        switch (row.viewType) {
            // The cast matches because onCreateViewHolder picked the holder class from the same
            // view type.
            case VIEW_TYPE_HEADER: ((HeaderViewHolder) holder).bind(row.feature); break;
            case VIEW_TYPE_GROUP: ((GroupViewHolder) holder).bind(row.feature); break;
            case VIEW_TYPE_FEATURE: ((FeatureViewHolder) holder).bind(row.feature); break;
            case VIEW_TYPE_STATE: ((StateViewHolder) holder).bind(row.state); break;
            case VIEW_TYPE_VALUE: ((ValueViewHolder) holder).bind(row.feature); break;
            case VIEW_TYPE_EMPTY: ((EmptyViewHolder) holder).bind(); break;
        }
    }

    //---------------------------------------------------------------------------------------------
    // Clicks and binding helpers

    private void dispatchItemClick(int position, View view) {
        // A click is dropped when no listener is set.
        if (itemClickListener != null) {
            itemClickListener.onItemClicked(position, view);
        }
    }

    private void dispatchViewClick(View view) {
        if (clickListener != null) {
            clickListener.onViewClicked(view);
        }
    }

    private static void tag(View view, Byte itemType, int itemId) {
        view.setTag(ViewIds.item_type, itemType);
        // The id is stored as an Integer, the type as a Byte.
        view.setTag(ViewIds.item_id, itemId);
    }

    private static KeyMatcher getKeyMatcher() {
        // Looked up on every call, so binding always reads the current key's selections.
        return AppContextHolder.getInstance().getKeyMatcher();
    }

    private void bindThumbnail(ImageView view, boolean hasThumbnail, String thumbnailPath) {
        // If any check fails, the image is cleared and the view is set to GONE, so a recycled row
        // shows no earlier image and takes no room for it.
        if (thumbnailsEnabled && hasThumbnail && StringUtils.hasText(thumbnailPath)) {
            ImageLoader.loadImage(glide, view, ImagePaths.getThumbPath(thumbnailPath), 0, imageOptions);
            view.setVisibility(View.VISIBLE);
        } else {
            ImageLoader.clearImage(glide, view);
            view.setVisibility(View.GONE);
        }
    }

    /**
     * The value entered for a numeric feature, with its units ("" when none is entered).
     */
    private static String getValueText(FeatureItem item) {
        KeyMatcher keyMatcher = getKeyMatcher();
        // An unselected feature gives "" even if a numeric input is stored for it.
        if (!keyMatcher.isFeatureSelected(item.getId())) {
            return "";
        }
        NumericInputHolder value = keyMatcher.getNumericInput(item.getId());
        if (value == null) {
            return "";
        }
        String text = value.toString();
        if (StringUtils.hasText(item.getUnits())) {
            // Units are trimmed and joined with one space: a value "12" with units " mm " gives
            // "12 mm".
            text += " " + item.getUnits().trim();
        }
        return text;
    }

    /**
     * What is selected for the feature: its value, or its selected states' names ("" for none).
     */
    private static String getSelectionText(FeatureItem item) {
        if (item.isNumeric()) {
            return getValueText(item);
        }
        KeyMatcher keyMatcher = getKeyMatcher();
        StringBuilder text = new StringBuilder();
        // State names follow getStates order: with Red and Green selected out of Red, Blue and
        // Green, the text is "Red, Green".
        for (State state : item.getStates()) {
            if (keyMatcher.isStateSelected(state.getId())) {
                if (text.length() > 0) {
                    text.append(", ");
                }
                text.append(state.getName());
            }
        }
        return text.toString();
    }

    //---------------------------------------------------------------------------------------------
    // View holders

    /** The current group, first in the list. */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        final ImageView upButton;
        final TextView name;
        final ImageView expand;

        HeaderViewHolder(View view) {
            super(view);
            upButton = view.findViewById(ViewIds.group_filter_button);
            name = view.findViewById(ViewIds.item_feature_name);
            expand = view.findViewById(ViewIds.item_expand);

            // The position is read at click time, so it is current after rebuilds; it can be
            // RecyclerView.NO_POSITION while the list is relaying out.
            upButton.setOnClickListener(v -> dispatchItemClick(getAdapterPosition(), upButton));
            // A tap on the row or on the up button reports the up button, so the listener always
            // gets the view carrying the item id.
            view.setOnClickListener(v -> dispatchItemClick(getAdapterPosition(), upButton));
            expand.setOnClickListener(FeaturesAdapterNew.this::dispatchViewClick);
        }

        void bind(FeatureItem item) {
            name.setText(item.getName());
            // The up button carries only the id tag, not the type, unlike the expand button.
            upButton.setTag(ViewIds.item_id, item.getId());
            tag(expand, TYPE_FEATURE, item.getId());
            expand.setVisibility(item.hasFactsheet() ? View.VISIBLE : View.GONE);
        }
    }

    /** A group of features inside the current one. */
    class GroupViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final TextView name;
        final ImageView expand;

        GroupViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(ViewIds.groupThumbView);
            name = view.findViewById(ViewIds.item_feature_name);
            expand = view.findViewById(ViewIds.item_expand);

            thumbnail.setOnClickListener(v -> dispatchItemClick(getAdapterPosition(), thumbnail));
            // A tap on the row or on the thumbnail both report the thumbnail, which carries the
            // group's id.
            view.setOnClickListener(v -> dispatchItemClick(getAdapterPosition(), thumbnail));
            expand.setOnClickListener(FeaturesAdapterNew.this::dispatchViewClick);
        }

        void bind(FeatureItem item) {
            name.setText(item.getName());
            thumbnail.setTag(ViewIds.item_id, item.getId());
            if (thumbnailsEnabled && item.hasThumbnail()) {
                ImageLoader.loadImage(glide, thumbnail, ImagePaths.getThumbPath(item.getThumbnailPath()), 0, imageOptions);
            } else {
                ImageLoader.clearImage(glide, thumbnail);
                // Unlike bindThumbnail, a group without a thumbnail shows a platform icon instead
                // of hiding the view.
                thumbnail.setImageResource(android.R.drawable.ic_menu_more);
            }
            tag(expand, TYPE_FEATURE, item.getId());
            expand.setVisibility(item.hasFactsheet() ? View.VISIBLE : View.GONE);
        }
    }

    /** A multistate or numeric feature; expands to its states or value. */
    class FeatureViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final View container;
        final TextView name;
        final TextView selection;
        final ImageView expand;
        final ImageView indicator;

        FeatureViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(ViewIds.item_thumbnail);
            container = view.findViewById(ViewIds.groupContainer);
            name = view.findViewById(ViewIds.item_feature_name);
            selection = view.findViewById(ViewIds.item_feature_selection);
            expand = view.findViewById(ViewIds.item_expand);
            indicator = view.findViewById(ViewIds.item_feature_indicator);

            container.setOnClickListener(v -> dispatchItemClick(getAdapterPosition(), container));
            // The arrow reports the container, so the listener gets the same tagged view whichever
            // one is tapped.
            indicator.setOnClickListener(v -> dispatchItemClick(getAdapterPosition(), container));
            // The thumbnail and fact-sheet taps go to the view listener with their own tagged
            // views, not a position.
            thumbnail.setOnClickListener(FeaturesAdapterNew.this::dispatchViewClick);
            expand.setOnClickListener(FeaturesAdapterNew.this::dispatchViewClick);
        }

        void bind(FeatureItem item) {
            name.setText(item.getName());

            String selected = getSelectionText(item);
            selection.setText(selected);
            // The selection line is hidden when nothing is selected.
            selection.setVisibility(StringUtils.hasText(selected) ? View.VISIBLE : View.GONE);

            tag(container, TYPE_FEATURE, item.getId());
            tag(thumbnail, TYPE_FEATURE, item.getId());
            tag(expand, TYPE_FEATURE, item.getId());
            bindThumbnail(thumbnail, item.hasThumbnail(), item.getThumbnailPath());
            expand.setVisibility(item.hasFactsheet() ? View.VISIBLE : View.GONE);

            boolean expanded = expandedIds.contains(item.getId());
            // Every expansion change rebuilds and redraws all rows, so the arrow always follows
            // expandedIds.
            indicator.setImageResource(expanded ? android.R.drawable.arrow_up_float : android.R.drawable.arrow_down_float);
        }
    }

    /** A state under its expanded feature. */
    class StateViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final CheckBox value;
        final ImageView expand;

        StateViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(ViewIds.item_thumbnail);
            value = view.findViewById(ViewIds.featureValue);
            expand = view.findViewById(ViewIds.item_expand);

            // The CheckBox toggles itself on a tap; only the next bind, for example through
            // refreshItem, sets it back from the key matcher.
            value.setOnClickListener(v -> dispatchItemClick(getAdapterPosition(), value));
            thumbnail.setOnClickListener(FeaturesAdapterNew.this::dispatchViewClick);
            expand.setOnClickListener(FeaturesAdapterNew.this::dispatchViewClick);
        }

        void bind(State state) {
            value.setText(state.getName());
            value.setChecked(getKeyMatcher().isStateSelected(state.getId()));

            tag(value, TYPE_STATE, state.getId());
            tag(thumbnail, TYPE_STATE, state.getId());
            tag(expand, TYPE_STATE, state.getId());
            // State thumbnails use the state's image flag and image file.
            bindThumbnail(thumbnail, state.getHasImages(), state.getImageFile());
            // The fact-sheet button needs both the flag and a non-blank path.
            expand.setVisibility(state.getHasFactSheet() && StringUtils.hasText(state.getFactSheetPath())
                    ? View.VISIBLE : View.GONE);
        }
    }

    /** The value of an expanded numeric feature. */
    class ValueViewHolder extends RecyclerView.ViewHolder {
        final TextView label;
        final TextView value;
        final ImageView overflow;

        ValueViewHolder(View view) {
            super(view);
            label = view.findViewById(ViewIds.item_value_label);
            value = view.findViewById(ViewIds.item_value);
            overflow = view.findViewById(ViewIds.item_overflow_menu);

            label.setOnClickListener(FeaturesAdapterNew.this::dispatchViewClick);
            value.setOnClickListener(FeaturesAdapterNew.this::dispatchViewClick);
            overflow.setOnClickListener(FeaturesAdapterNew.this::dispatchViewClick);
        }

        void bind(FeatureItem item) {
            String text = getValueText(item);
            boolean hasValue = StringUtils.hasText(text);
            // With no value entered, the hint string is shown in its place.
            value.setText(hasValue ? text : context.getString(StringIds.item_feature_value_hint));

            String units = item.getUnits();
            // With units, the label includes the trimmed units; without them, a plain label is
            // used.
            label.setText(StringUtils.hasText(units)
                    ? context.getString(StringIds.item_feature_value_units, units.trim())
                    : context.getString(StringIds.item_feature_value_label));

            // The icon and its description switch between clear and enter, following whether a
            // value is shown.
            overflow.setImageResource(hasValue ? android.R.drawable.ic_menu_close_clear_cancel : android.R.drawable.ic_menu_edit);
            overflow.setContentDescription(context.getString(hasValue
                    ? StringIds.item_feature_value_clear : StringIds.item_feature_value_enter));

            // All three views carry the same feature tags, so the listener can tell them apart
            // only by view id.
            tag(label, TYPE_FEATURE, item.getId());
            tag(value, TYPE_FEATURE, item.getId());
            tag(overflow, TYPE_FEATURE, item.getId());
        }
    }

    /** Shown alone when there is nothing to list. */
    class EmptyViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        EmptyViewHolder(View view) {
            super(view);
            text = view.findViewById(ViewIds.item_feature_empty_text);
        }

        void bind() {
            // The placeholder text depends on the mode: nothing selected or nothing available.
            text.setText(mode == MODE_SELECTED ? StringIds.item_feature_none_selected : StringIds.item_feature_none_available);
        }
    }
}
