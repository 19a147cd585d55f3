/*
 * Shows a data source's images as square, centre-cropped grid cells. setDataSource replaces the
 * source and refreshes the whole grid; while no source is set, the item count is 0. Each bind
 * loads the cell's image through ImageLoader with the shared Glide RequestManager. Recycled cells
 * have their load cleared, so a reused cell does not keep the old image. Taps report the holder's
 * current position to the selection listener.
 */
package adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.belbeza.lucid.mobile.core.model.Image;
import com.bumptech.glide.RequestManager;

import app.data.DataSource;
import app.imageloader.ImageLoader;
import gallery.SelectionListener;

/**
 * Square image thumbnails for a grid. Each cell loads its image through ImageLoader, cropped to
 * the cell, at the requested image size; a tap reports the position to the selection listener.
 */
public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ImageViewHolder> {

    private final RequestManager requestManager;
    private DataSource<? extends Image> dataSource;
    private SelectionListener selectionListener;
    private int imageSize;

    /**
     * The context is not kept; each view takes its context from the parent in onCreateViewHolder.
     */
    public ImageGridAdapter(Context context, RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    public void setDataSource(DataSource<? extends Image> dataSource) {
        this.dataSource = dataSource;
        notifyDataSetChanged();
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Pixel size the images are loaded at; 0 or less loads them at their own size.
     */
    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    @Override
    public int getItemCount() {
        return dataSource != null ? dataSource.getDataCount() : 0;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SquareImageView imageView = new SquareImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // CENTER_CROP on the view, together with centerCrop() in the request options, fills the
        // square cell and cuts off what overflows.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        // A null item at a position clears the cell instead of loading, so an empty slot shows no
        // stale image.
        Image image = dataSource.getDataItemAt(position);
        ImageView imageView = (ImageView) holder.itemView;

        if (image != null) {
            RequestOptions options = new RequestOptions().centerCrop();
            if (imageSize > 0) {
                // override(n) asks Glide for an n-by-n target; for example, 300 loads a 300-pixel
                // square before cropping, while a size of 0 keeps the image's own size.
                options = options.override(imageSize);
            }
            ImageLoader.loadImage(requestManager, imageView, image.getFilename(), image.getSize(), options);
        } else {
            ImageLoader.clearImage(requestManager, imageView);
        }

        // A new listener is set on every bind, and the position is read when the click happens,
        // because a holder's adapter position can change after binding.
        imageView.setOnClickListener(view -> {
            int adapterPosition = holder.getAdapterPosition();
            // NO_POSITION means the holder has been removed or is being laid out again; such taps
            // are dropped, as are taps when no listener is set.
            if (selectionListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                selectionListener.onSelect(adapterPosition);
            }
        });
    }

    @Override
    public void onViewRecycled(ImageViewHolder holder) {
        ImageLoader.clearImage(requestManager, (ImageView) holder.itemView);
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageViewHolder(ImageView itemView) {
            super(itemView);
        }
    }

    /**
     * An ImageView as tall as it is wide, so each grid cell is square.
     */
    static class SquareImageView extends ImageView {

        SquareImageView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Passing the width spec as the height spec makes the view as tall as it is wide; for
            // example, a cell in a 240-pixel column gets 240 pixels of height.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
