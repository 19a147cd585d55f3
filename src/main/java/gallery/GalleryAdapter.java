/*
 * RecyclerView adapter that asks its ImageSource for each item and uses Glide to load the file the
 * item names from the image folder. The source, folder and click listener are set through setters
 * after construction. getItemCount tolerates a missing source, but binding needs both the source
 * and the folder to be set first.
 */
package gallery;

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

import app.resources.LayoutIds;
import app.resources.ViewIds;
import callbacks.ActivityCallbacks;

/**
 * The images of a stored submission, from its folder; each image is tagged with its position.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ImageHolder> {
    private final Activity activity;
    private final RequestManager requestManager;
    private ImageSource imageSource;
    private ActivityCallbacks clickListener;
    private File imageDirectory;

    public GalleryAdapter(Activity activity, RequestManager requestManager) {
        this.activity = activity;
        this.requestManager = requestManager;
    }

    public void setImageSource(ImageSource imageSource) {
        this.imageSource = imageSource;
    }

    public void setOnItemClickListener(ActivityCallbacks clickListener) {
        this.clickListener = clickListener;
    }

    /** Takes a folder as a file:// uri or as a plain path. */
    public void setImageDirectory(String directory) {
        imageDirectory = directory.startsWith("file:") ? new File(Uri.parse(directory).getPath())
                : new File(directory);
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(activity).inflate(LayoutIds.galleryItem, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        Image image = imageSource.getDataItemAt(position);
        // Stores the bound position on the view under ViewIds.tag_position, so code that receives
        // the clicked view can read it back.
        holder.image.setTag(ViewIds.tag_position, position);
        requestManager.load(new File(imageDirectory, image.getFilename())).into(holder.image);
    }

    @Override
    public int getItemCount() {
        // There are zero items until a source is set, so onBindViewHolder is never reached with a
        // null source.
        return imageSource != null ? imageSource.getDataCount() : 0;
    }

    public class ImageHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ImageHolder(View view) {
            super(view);
            image = view.findViewById(ViewIds.gallery_image);
            // The listener field is read at click time, so a listener set after the holder was
            // created still receives clicks.
            image.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onViewClicked(v);
                }
            });
        }
    }
}
