/*
 * Starts ImageGalleryActivity with the image list, the mode and the start index set as intent
 * extras.
 */
package viewer;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.belbeza.lucid.mobile.app.ui.ImageGalleryActivity;
import com.belbeza.lucid.mobile.app.views.images.model.GalleryImage;

import java.util.ArrayList;

/**
 * Opens the full-screen gallery (ImageGalleryActivity) on a list of images.
 */
public class ImageViewerLauncher {

    /**
     * galleryMode 1 opens the grid layout, any other value the pager layout; index is the image
     * shown first.
     */
    public static void launch(FragmentActivity activity, ArrayList<GalleryImage> images, int galleryMode, int index) {
        Intent intent = new Intent(activity, ImageGalleryActivity.class);
        // This extra requires a Parcelable element type, so GalleryImage is Parcelable; the list
        // is passed as given.
        intent.putParcelableArrayListExtra("_gallery_images", images);
        intent.putExtra("_gallery_mode", galleryMode);
        intent.putExtra("_gallery_index", index);
        activity.startActivity(intent);
    }
}
