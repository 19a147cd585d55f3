/*
 * A RecyclerView adapter that shows EntityItem rows from a pluggable DataSource, using three view
 * types: entity rows, group rows for items whose entity type is 2, and a single placeholder row
 * when there is no data. It also implements DataSource by delegating to the source it was given,
 * so its count and items fall back to 0 and null when no source is set. The layout variant, parent
 * indicators and image transform come from boolean resources read in the constructor, while the
 * name formatting flags are read on each bind. Row clicks go to an ItemClickListener with the
 * adapter position, and image-area clicks go to ActivityCallbacks with the clicked view.
 */
package com.belbeza.lucid.mobile.app.views.entities.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbeza.lucid.mobile.app.views.entities.model.EntityItem;

import viewholders.FooterViewHolder;

import app.resources.ConfigResIds;
import app.resources.DimenRes;
import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import app.util.ImagePaths;
import app.util.ResourceUtils;
import app.util.TextFormatter;

import app.imageloader.ImageLoader;

import app.data.DataSource;

import util.StringUtils;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import icons.IconRules;

import callbacks.ActivityCallbacks;
import listeners.ItemClickListener;

import logging.Logger;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

public class EntitiesAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements DataSource<EntityItem>
{
    private final Context context;

    private final LayoutInflater inflater;

    /**
     * Glide request manager used for every thumbnail load and clear.
     */
    private final com.bumptech.glide.RequestManager glide;

    /**
     * Only compared with 1, in createFooterHolder, to choose the empty text.
     */
    private final int mode;

    private final RequestOptions imageOptions;

    /**
     * May be null; the DataSource methods then report an empty list.
     */
    private DataSource<EntityItem> dataSource;

    private ItemClickListener itemClickListener;

    private ActivityCallbacks viewClickListener;

    /**
     * These defaults are replaced in the constructor by values from config resources.
     */
    private boolean showIcons = false;

    private boolean useAltLayout = true;

    public EntitiesAdapterNew(final Context context, final com.bumptech.glide.RequestManager imageLoader, final int mode)
    {
        this.context = context;
        this.glide = imageLoader;
        this.mode = mode;
        this.inflater = LayoutInflater.from(context);

        showIcons = ResourceUtils.getBoolean(ConfigResIds.showIconsFlag);
        useAltLayout = ResourceUtils.getBoolean(ConfigResIds.useAltLayoutFlag);

        // The image transform is chosen once per adapter. With useCircleCrop set it is CircleCrop;
        // otherwise it is CenterCrop followed by RoundedCorners with the cornerRadius dimension in pixels.
        imageOptions = ResourceUtils.getBoolean(ConfigResIds.useCircleCrop)
            ? new RequestOptions().transform(new CircleCrop())
            : new RequestOptions().transform(new CenterCrop(),
            new RoundedCorners(ResourceUtils.getDimensionPixelSize(DimenRes.cornerRadius)));
    }

    /**
     * Does not notify the RecyclerView, so the list is not refreshed until the caller notifies the
     * adapter.
     */
    public void setDataSource(final DataSource<EntityItem> dataSource)
    {
        this.dataSource = dataSource;
    }

    public void setItemClickListener(final ItemClickListener itemClickListener)
    {
        this.itemClickListener = itemClickListener;
    }

    public void setViewClickListener(final ActivityCallbacks viewClickListener)
    {
        this.viewClickListener = viewClickListener;
    }

    @Override
    public int getDataCount()
    {
        if (dataSource != null)
        {
            return dataSource.getDataCount();
        }

        return 0;
    }

    @Override
    public EntityItem getDataItemAt(final int position)
    {
        if (dataSource != null)
        {
            return dataSource.getDataItemAt(position);
        }

        return null;
    }

    /**
     * View type numbers come from getItemViewType: 0 is an entity, 1 a group and 2 the empty
     * footer; any other value throws.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType)
    {
        switch (viewType)
        {
            case 0:
                if (useAltLayout)
                {
                    return createEntityHolder(parent, LayoutIds.entityLayoutAlt);
                }
                else
                {
                    return createEntityHolder(parent, LayoutIds.entityLayout);
                }

            case 1:
                if (useAltLayout)
                {
                    return createGroupHolder(parent, LayoutIds.groupLayoutAlt);
                }
                else
                {
                    return createGroupHolder(parent, LayoutIds.groupLayout);
                }

            // The footer uses one layout whatever useAltLayout is set to.
            case 2: return createFooterHolder(parent, LayoutIds.footerLayout);

            default: throw new IllegalArgumentException();
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
    {
        // The type is worked out again from the position; type 2 matches no case because the
        // footer text is set when the holder is created.
        final int viewType = getItemViewType(position);

        switch (viewType)
        {
            case 0: bindEntity((EntityViewHolder) holder, position); break;
            case 1: bindGroup((GroupViewHolder) holder, position); break;
        }
    }

    @Override
    public int getItemCount()
    {
        int count = getDataCount();

        // With no data one placeholder row is still shown: 0 items give 1 row, and 5 items give 5
        // rows.
        if (count == 0)
        {
            count = 1;
        }

        return count;
    }

    /**
     *  Returns the view type of the item at position for the purposes of view recycling.
     *
     *  An empty list shows a single placeholder view. An exception is thrown for any position
     *  beyond the data.
     */
    @Override
    public int getItemViewType(final int position)
    {
        final int dataCount = getDataCount();

        if (position == 0 && dataCount == 0)
        {
            // Empty placeholder view
            return 2;
        }

        // With an empty list, position 0 is the only valid position and is handled above.
        if (position >= dataCount)
        {
            throw new IllegalArgumentException();
        }

        final EntityItem item = getDataItemAt(position);

        // Entity type 2 maps to the group view type 1; every other entity type, 0 and 1 included,
        // maps to the entity row type 0.
        return item.getEntityType() == 2 ? 1 : 0;
    }

    /**
     *  Handle clicks for the group and entity holders.
     */

    private void dispatchClick(final int position, final View view)
    {
        // Clicks that arrive before a listener is set are dropped.
        if (itemClickListener != null)
        {
            itemClickListener.onItemClick(position, view);
        }
    }

    private void dispatchViewClick(final View view)
    {
        if (viewClickListener != null)
        {
            viewClickListener.onViewClicked(view);
        }
    }

    /**
     *  View holder for an entity.
     */

    public class EntityViewHolder extends RecyclerView.ViewHolder
    {
        // Image layout

        @BindView(ViewIds.entityLayout)
        ViewGroup imageLayout;

        @BindView(ViewIds.thumbnailView)
        ImageView imageView;

        /**
         * Null when the layout has no attribute icon; bindEntity stops before the icon in that
         * case.
         */
        @BindView(ViewIds.attributeIcon)
        ImageView icon;

        // Content layout

        @BindView(ViewIds.textLayout)
        ViewGroup textLayout;

        @BindView(ViewIds.itemName)
        TextView itemName;

        @BindView(ViewIds.otherName)
        TextView otherName;

        public EntityViewHolder(final View view)
        {
            super(view);
            ButterKnife.bind(this, view);

            // Entity rows register their row click here, while group rows get theirs in
            // createGroupHolder.
            view.setOnClickListener(view_ -> handleClick(view_));
        }

        private void handleClick(final View view)
        {
            // getAdapterPosition returns RecyclerView.NO_POSITION, which is -1, while the holder
            // is being removed, and that value is passed on as is.
            dispatchClick(getAdapterPosition(), view);
        }
    }

    /**
     *  View holder for a group.
     */

    public class GroupViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(ViewIds.entityLayout)
        ViewGroup imageLayout;

        @BindView(ViewIds.thumbnailView)
        ImageView imageView;

        @BindView(ViewIds.itemName)
        TextView itemName;

        @BindView(ViewIds.otherName)
        TextView otherName;

        public GroupViewHolder(final View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Fills one entity row in a fixed order: tags, parent indicator, name, other name, thumbnail,
     * then icon. Each view is set in both its shown and hidden case, because a reused holder still
     * carries the previous item's state.
     */
    private void bindEntity(final EntityViewHolder holder, final int position)
    {
        Logger.logTrace("bindEntityViewHolder, position: %d", position);

        final EntityItem item = getDataItemAt(position);

        // Attach item properties to the root layout

        holder.itemView.setTag(ViewIds.tagItemId, item.getId());
        // The item type tag is the byte 3 for both entity and group rows.
        holder.itemView.setTag(ViewIds.tagItemType, (byte) 3);
        holder.itemView.setTag(ViewIds.tagEntityType, item.getEntityType());
        holder.itemView.setTag(ViewIds.tagParentId, item.getParentId());

        // The indicator shows only when showIcons is on and parentId is not -1; findViewById
        // expects every entity layout to contain parentIndicator.
        if (showIcons && item.getParentId() != -1)
        {
            holder.itemView.findViewById(ViewIds.parentIndicator).setVisibility(View.VISIBLE);
        }
        else
        {
            holder.itemView.findViewById(ViewIds.parentIndicator).setVisibility(View.GONE);
        }

        //obligatory Entity name
        if (StringUtils.hasText(item.getFormattedName()))
        {
            // A non-empty formatted name is parsed as HTML and takes priority over both plain-name
            // options.
            holder.itemName.setText(Html.fromHtml(item.getFormattedName()));
        }
        else if (ResourceUtils.getBoolean(ConfigResIds.useFormattedNames)) {
            holder.itemName.setText(TextFormatter.format(item.getName()));
        }
        else
        {
            holder.itemName.setText(item.getName());
        }

        //optional Other name
        boolean hasValue = StringUtils.isNotBlank(item.getOtherName());

        // When the other name is blank, its old text stays but the view is hidden below.
        if (hasValue)
        {
            if (ResourceUtils.getBoolean(ConfigResIds.useFormattedOtherNames))
            {
                holder.otherName.setText(TextFormatter.format(item.getOtherName()));
            }
            else
            {
                holder.otherName.setText(item.getOtherName());
            }

        }

        holder.otherName.setVisibility(hasValue ? View.VISIBLE : View.GONE);

        //optional Image
        hasValue = item.hasThumbnail();

        if (hasValue)
        {
            final String path = ImagePaths.getThumbPath(item.getThumbnailPath());
            ImageLoader.loadImageFromUri(glide, holder.imageView, path, imageOptions);

            // Tag the layout with the properties, so they can be retrieved in the
            // onClickListener, via the dispatcher.
            holder.imageLayout.setTag(ViewIds.tagItemType, (byte) 3);
            holder.imageLayout.setTag(ViewIds.tagItemId, item.getId());
        }
        else
        {
            // Without a thumbnail the image is cleared rather than left alone, because the holder
            // may have shown another item before.
            ImageLoader.clearImage(glide, holder.imageView);
        }

        holder.imageLayout.setVisibility(hasValue ? View.VISIBLE : View.GONE);

        // Layouts without the optional icon stop here, after every other view has been set.
        if (holder.icon == null)
        {
            return;
        }

        // Show the entity icon when the item qualifies for it.
        if (IconRules.shouldShowIcon(item))
        {
            holder.icon.setImageResource(DrawableRes.entityIcon);
            holder.icon.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.icon.setVisibility(View.GONE);
        }
    }

    /**
     * Groups skip the parent indicator, the formatting flags and the thumbnail: the name is set as
     * plain text and the image area is always cleared and hidden. No parent id tag is set on group
     * rows.
     */
    private void bindGroup(final GroupViewHolder holder, final int position)
    {
        Logger.logTrace("bindEntityViewHolder, position: %d", position);

        final EntityItem item = getDataItemAt(position);

        holder.itemView.setTag(ViewIds.tagItemId, item.getId());
        holder.itemView.setTag(ViewIds.tagItemType, (byte) 3);
        holder.itemView.setTag(ViewIds.tagEntityType, item.getEntityType());

        holder.itemName.setText(item.getName());

        boolean hasValue = StringUtils.isNotBlank(item.getOtherName());

        if (hasValue)
        {
            holder.otherName.setText(item.getOtherName());
        }

        holder.otherName.setVisibility(hasValue ? View.VISIBLE : View.GONE);

        ImageLoader.clearImage(glide, holder.imageView);
        holder.imageLayout.setVisibility(View.GONE);
    }

    /**
     * Group rows get both click paths here: the image layout sends its view to the view-click
     * listener, and the row sends its adapter position to the item listener.
     */
    private GroupViewHolder createGroupHolder(final ViewGroup parent, final int layoutId)
    {
        final View view = inflater.inflate(layoutId, parent, false);

        final GroupViewHolder holder = new GroupViewHolder(view);

        holder.imageLayout.setOnClickListener(view_ -> dispatchViewClick(view_));
        view.setOnClickListener(view_ -> dispatchClick(holder.getAdapterPosition(), view_));

        return holder;
    }

    private EntityViewHolder createEntityHolder(final ViewGroup parent, final int layoutId)
    {
        final View view = inflater.inflate(layoutId, parent, false);

        final EntityViewHolder holder = new EntityViewHolder(view);

        // Only the image-layout click is wired here; the row click is set in the EntityViewHolder
        // constructor.
        holder.imageLayout.setOnClickListener(view_ -> dispatchViewClick(view_));

        return holder;
    }

    private FooterViewHolder createFooterHolder(final ViewGroup parent, final int layoutId)
    {
        final View view = inflater.inflate(layoutId, parent, false);

        // The empty text depends on the adapter mode.

        final TextView text = view.findViewById(ViewIds.emptyText);
        // Mode 1 shows noMatchEntities, and any other mode shows noResultIntro.
        text.setText((1 == mode) ? StringIds.noMatchEntities : StringIds.noResultIntro);

        return new FooterViewHolder(view);
    }
}
