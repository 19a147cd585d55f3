/*
 * RecyclerView adapter that binds each position of its ImageSource to a grid tile and uses Glide
 * to load the named file from the image folder. A second DataSource of Integer is read at the same
 * position to tell which tiles are selected, and tiles only show as selected while selection mode
 * is on. Clicks and long clicks on a tile go to listeners set after construction, which are read
 * when the event happens.
 */
package grid;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.belbeza.lucid.mobile.core.model.Image;

import java.io.File;

import app.data.DataSource;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import callbacks.ActivityCallbacks;
import gallery.ImageSource;
import listeners.LongClickListener;

/**
 * The post form's image grid: the images of a folder, each tile tagged with its position, with a
 * selection mode that marks the selected tiles.
 */
public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ImageHolder> {
    private final Activity activity;
    private final RequestManager requestManager;
    private File imageDirectory;
    private boolean selectable;
    private boolean selectionMode;
    private int maxSelection;
    private ImageSource imageSource;
    private DataSource<Integer> selectionSource;
    private ActivityCallbacks clickListener;
    private LongClickListener longClickListener;

    public ImageGridAdapter(Activity activity, RequestManager requestManager) {
        this.activity = activity;
        this.requestManager = requestManager;
    }

    /** Takes a folder as a file:// uri or as a plain path. */
    public void setImageDirectory(String directory) {
        imageDirectory = directory.startsWith("file:") ? new File(Uri.parse(directory).getPath())
                : new File(directory);
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setSelectionMode(boolean selectionMode) {
        // Selection mode can only turn on if setSelectable(true) came first; for example, with
        // selectable false, setSelectionMode(true) leaves the mode off.
        this.selectionMode = selectable && selectionMode;
        // Rebinding every tile shows or hides the overlays at once.
        notifyDataSetChanged();
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    /** Asks each position, since the source's count is the number selected. */
    public int getSelectedCount() {
        int count = 0;
        // Example: 5 images with selection values 1, 0, null, 2, 0 give a count of 2.
        for (int i = 0; i < getDataCount(); i++) {
            if (isSelected(i)) {
                count++;
            }
        }
        return count;
    }

    public void setImageSource(ImageSource imageSource) {
        this.imageSource = imageSource;
    }

    public void setSelectionSource(DataSource<Integer> selectionSource) {
        this.selectionSource = selectionSource;
    }

    public void setMaxSelection(int maxSelection) {
        this.maxSelection = maxSelection;
    }

    public void setClickListener(ActivityCallbacks clickListener) {
        this.clickListener = clickListener;
    }

    public void setLongClickListener(LongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public int getDataCount() {
        return imageSource != null ? imageSource.getDataCount() : 0;
    }

    private boolean isSelected(int position) {
        // A missing selection source and a null entry both count as not selected.
        Integer selected = selectionSource != null ? selectionSource.getDataItemAt(position) : null;
        // selected != 0 unboxes the Integer, which the null test before it keeps from failing; any
        // non-zero value means selected.
        return selected != null && selected != 0;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(LayoutIds.imageGridItem, parent, false);
        return new ImageHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        // With no source getItemCount is 0, so this line is never reached without one.
        Image image = imageSource.getDataItemAt(position);
        // The position is stored on the tile under ViewIds.positionTag, so a click handler that
        // receives the view can read it back.
        holder.itemView.setTag(ViewIds.positionTag, position);
        // The selected state and the overlay use the same test, so a marked tile looks unselected
        // outside selection mode.
        holder.itemView.setSelected(selectionMode && isSelected(position));
        holder.overlay.setVisibility(selectionMode && isSelected(position) ? View.VISIBLE : View.GONE);
        requestManager.load(new File(imageDirectory, image.getFilename())).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return getDataCount();
    }

    public class ImageHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final View overlay;

        ImageHolder(View view) {
            super(view);
            image = view.findViewById(ViewIds.imageThumbnail);
            overlay = view.findViewById(ViewIds.selectionOverlay);
            view.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onViewClicked(v);
                }
            });
            // With no long-click listener this returns false, leaving the long press unconsumed.
            view.setOnLongClickListener(v -> longClickListener != null && longClickListener.onLongClick(v));
        }
    }
}
