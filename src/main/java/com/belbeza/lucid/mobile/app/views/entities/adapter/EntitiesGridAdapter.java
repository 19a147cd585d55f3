/*
 * Feeds a RecyclerView with a grid of entity thumbnails taken from a DataProvider, filtered by
 * isGridItem unless showAllItems is set. getItemCount and toDataPosition both walk the provider
 * with the same test, so each bind translates a grid position back to a provider position. Binding
 * loads a center-cropped thumbnail through Glide, or falls back to a tinted placeholder, and then
 * tags the item layout with a type and an id. A click on a cell reports its grid position to the
 * registered ItemClickListener.
 */
package com.belbeza.lucid.mobile.app.views.entities.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.data.DataSource;
import app.imageloader.ImageLoader;
import app.resources.ColorResources;
import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.util.ImagePaths;

import com.bumptech.glide.request.RequestOptions;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.belbeza.lucid.mobile.app.views.entities.model.EntityItem;

import common.DataProvider;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import listeners.ItemClickListener;

import logging.Logger;

public class EntitiesGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements DataSource<EntityItem> {

    private final Context context;
    private final RequestManager requestManager;
    private final RequestOptions requestOptions;
    private final LayoutInflater inflater;

    /**
     * When true, grid positions equal data positions and neither getItemCount nor toDataPosition
     * filters anything.
     */
    private boolean showAllItems; // show all items, not just grid items

    /**
     * Show items even if they do not have a thumbnail; default thumbnail drawable will be used.
     */
    private boolean showWithoutThumbnails;

    /**
     * While this is null the adapter reports zero items and getDataItemAt returns null.
     */
    private DataProvider dataProvider;
    /**
     * Optional; dispatchItemClick drops clicks while it is null.
     */
    private ItemClickListener clickListener;

    public EntitiesGridAdapter(Context context, RequestManager requestManager) {
        this.showAllItems = false;
        this.showWithoutThumbnails = true;
        this.context = context;
        this.requestManager = requestManager;
        this.inflater = LayoutInflater.from(context);

        // Both drawables are tinted once here and kept in requestOptions, which bindViewHolder
        // also reads for its fallback images.
        Drawable placeholderDrawable = ContextCompat.getDrawable(context, DrawableRes.placeholder);
        int tintColor = ContextCompat.getColor(context, ColorResources.tint);
        DrawableCompat.setTint(placeholderDrawable, tintColor);

        Drawable errorDrawable = ContextCompat.getDrawable(context, DrawableRes.errorIcon);
        DrawableCompat.setTint(errorDrawable, ContextCompat.getColor(context, ColorResources.tint));

        // Every Glide load in bindViewHolder shares these options: center-crop, the tinted
        // placeholder while loading, and the tinted error icon on failure.
        requestOptions = new RequestOptions()
                .transform(new CenterCrop())
                .placeholder(placeholderDrawable)
                .error(errorDrawable);
    }

    /**
     * Bind the specified view holder to the entity item at the corresponding postion.
     *
     * @param vh ViewHolder to bind
     * @param position position in list (grid position)
     */
    private void bindViewHolder(GridViewHolder vh, int position) {

        Logger.v("bindGridViewHolder, position: %d", position);

        // -1 means fewer grid items exist than this position asks for.
        int dataPos = toDataPosition(position);
        if (dataPos == -1) {
            Logger.w("invalid position? %d", position);
            // The cell shows the error icon, and its id tag is set to -1 instead of an entity id.
            vh.imageView.setImageDrawable(requestOptions.getErrorDrawable());
            vh.imageLayout.setTag(ViewIds.itemIdTag, -1);
            return;
        }

        Logger.v("pos: %d, dataPos: %d", position, dataPos);

        EntityItem item = getDataItemAt(dataPos);
        if (item.hasThumbnail()) {
            String thumbPath = ImagePaths.getThumbPath(item.getThumbnailPath());
            ImageLoader.loadImageFromUri(requestManager, vh.imageView, thumbPath, requestOptions);
            // The background colour is set on both branches because a recycled view otherwise
            // keeps the colour of the item it showed before.
            vh.imageView.setBackgroundColor(ContextCompat.getColor(context, ColorResources.thumbnailBackground));
        } else {
            vh.imageView.setImageDrawable(requestOptions.getPlaceholderDrawable());
            vh.imageView.setBackgroundColor(ContextCompat.getColor(context, ColorResources.placeholderBackground));
        }
        // Each properly bound cell carries an item type tag of 3 and the entity id.
        vh.imageLayout.setTag(ViewIds.itemTypeTag, (byte) 3);
        vh.imageLayout.setTag(ViewIds.itemIdTag, item.getId());
    }

    /**
     * Create a new view holder by inflating the specified layout.
     *
     * @param parent parent view group (recyclerview)
     * @param layoutId the layout id
     * @return new grid view holder
     */
    private GridViewHolder createGridViewHolder(ViewGroup parent, int layoutId) {
        // attachToRoot is false because RecyclerView adds the item view itself; the parent is
        // still passed so the layout params come from it.
        View v = inflater.inflate(layoutId, parent, false);
        return new GridViewHolder(v);
    }

    /**
     * Return the data position for the specified view / grid position.
     *
     * @param gridPosition the corresponding postion in the recycler view
     * @return data position
     */
    private int toDataPosition(int gridPosition) {
        if (showAllItems) {
            return gridPosition;
        }
        // gridPos counts the grid items seen so far and starts at -1, so the first grid item
        // becomes 0. Example with entity types [0, 1, 0] and gridPosition 1: i=0 gives gridPos 0,
        // i=1 leaves it at 0, and i=2 gives 1 and returns data position 2.
        int gridPos = -1;
        int count = getDataCount();
        for (int i = 0; i < count; i++) {
            EntityItem item = getDataItemAt(i);
            if (isGridItem(item)) {
                gridPos++;
            }
            if (gridPos == gridPosition) {
                return i;
            }
        }
        // Reached when the grid position lies past the last grid item, or when there is no
        // provider.
        return -1;
    }

    private void dispatchItemClick(int position, View v) {
        if (clickListener != null) {
            clickListener.onItemClicked(position, v);
        }
    }

    /**
     * Determine if the entity item should be shown in the grid.
     *
     * @param item the entity
     * @return true if the entity should be shown in the grid, false otherwise
     */
    private boolean isGridItem(EntityItem item) {
        // Only entity type 0 qualifies; while showWithoutThumbnails is true, which the constructor
        // sets, the thumbnail check has no effect.
        return item.getEntityType() == 0
                && (showWithoutThumbnails || item.hasThumbnail());
    }

    @Override
    public EntityItem getDataItemAt(int position) {
        // The cast assumes the provider holds EntityItem objects.
        return dataProvider != null ? (EntityItem) dataProvider.getDataItemAt(position) : null;
    }

    public void setDataProvider(DataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }

    public void setClickListener(ItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getDataCount() {
        return dataProvider != null ? dataProvider.getDataCount() : 0;
    }

    @Override
    public int getItemCount() {
        int itemCount = getDataCount();
        if (showAllItems) {
            return itemCount;
        }
        // Counts with the same isGridItem test that toDataPosition uses, so the two agree; each
        // call walks the whole provider.
        int count = 0;
        for (int i = 0; i < itemCount; i++) {
            if (isGridItem(getDataItemAt(i))) {
                count++;
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the single view type 10, which is the only value onCreateViewHolder
        // accepts.
        return 10;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == 10) {
            bindViewHolder((GridViewHolder) holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        switch (viewType) {
            case 10:
                vh = createGridViewHolder(parent, LayoutIds.gridItem);
                break;
            default:
                // Any other view type fails fast.
                throw new IllegalArgumentException();
        }
        return vh;
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {

        @BindView
        ImageView imageView;

        @BindView
        ViewGroup imageLayout;

        public GridViewHolder(View itemView) {
            super(itemView);
            // Binding must come first because imageLayout stays null until ButterKnife fills it.
            ButterKnife.bind(this, itemView);
            imageLayout.setOnClickListener(this::onImageClicked);
        }

        private void onImageClicked(View v) {
            // The listener receives the grid position, which is not passed through toDataPosition,
            // and the value may be RecyclerView.NO_POSITION while the holder is being changed.
            dispatchItemClick(getAdapterPosition(), v);
        }
    }
}
