/*
 * Opens a full-screen gallery of images through ImageViewerLauncher. showThumbnail gathers a
 * feature's or a state's pictures from the database and passes them to showGallery. showGallery
 * skips empty input and clamps the start index before launching. When there is nothing to show,
 * nothing opens.
 */
package app.viewer;

import androidx.fragment.app.FragmentActivity;

import com.belbeza.lucid.mobile.app.views.images.model.GalleryImage;
import com.belbeza.lucid.mobile.core.model.Feature;
import com.belbeza.lucid.mobile.core.model.Image;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import app.resources.AppContextHolder;
import app.util.ImageLists;
import app.util.ImagePaths;
import gallery.GalleryImageMapper;
import logging.Logger;
import util.StringUtils;
import viewer.ImageViewerLauncher;

/**
 * Opens the full-screen image gallery (ImageGalleryActivity, pager mode) for the features lists.
 */
public class ImageViewer {

    /**
     * Shows the images starting at startIndex (a negative index starts at the first image). The
     * gallery fits each image to the screen, so maxHeight does not change what it shows.
     */
    public static void showGallery(FragmentActivity activity, ArrayList<GalleryImage> images, int maxHeight, int startIndex) {
        // The log runs before the checks, so a null list is logged as 0 images.
        Logger.debug("showGallery: %d images, maxHeight: %d, start: %d",
                images != null ? images.size() : 0, maxHeight, startIndex);
        // With no activity or no images it returns silently.
        if (activity == null || images == null || images.isEmpty()) {
            return;
        }
        // A start outside the list falls back to the first image: a start of 5 with 3 images gives
        // 0.
        int index = startIndex >= 0 && startIndex < images.size() ? startIndex : 0;
        // maxHeight is not passed on.
        ImageViewerLauncher.launch(activity, images, -1, index);
    }

    /**
     * Shows a feature's (itemType 1) or a state's (itemType 2) picture full screen: a feature's
     * images, or its thumbnail when it has none; a state's images. Nothing opens without a picture.
     */
    public static void showThumbnail(FragmentActivity activity, byte itemType, int itemId) {
        // The list starts empty, so an unknown itemType or a missing picture reaches showGallery
        // empty, and nothing opens.
        ArrayList<GalleryImage> images = new ArrayList<>();
        if (1 == itemType) {
            // The feature's own images come first; the thumbnail is used only when it has none.
            List<Image> featureImages = ImageLists.getFeatureImages(itemId);
            if (!featureImages.isEmpty()) {
                images = GalleryImageMapper.toGalleryImages(featureImages);
            } else {
                String thumbnail = getFeatureThumbnail(itemId);
                if (StringUtils.hasText(thumbnail)) {
                    // The thumbnail name is turned into a path through ImagePaths before it is
                    // shown.
                    images.add(new GalleryImage(ImagePaths.getThumbPath(thumbnail)));
                }
            }
        } else if (2 == itemType) {
            // A state has no thumbnail fallback.
            images = GalleryImageMapper.toGalleryImages(ImageLists.getStateImages(itemId));
        } else {
            Logger.warn("showThumbnail, unknown itemType: %d", itemType);
        }
        // The start is always the first image.
        showGallery(activity, images, 0, 0);
    }

    private static String getFeatureThumbnail(int featureId) {
        try {
            Feature feature = AppContextHolder.getInstance().getDatabaseHelper().getFeatureDao().getFeature(featureId);
            // The path is used only when the feature's thumbnail flag is set, even if a path is
            // stored.
            if (feature != null && feature.getHasThumbnail()) {
                return feature.getThumbnailPath();
            }
        } catch (SQLException e) {
            // A database error is logged and gives null, so the feature shows no picture.
            Logger.error(e, "feature %d: %s", featureId, e.getMessage());
        }
        return null;
    }
}
