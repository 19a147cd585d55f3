/*
 * Decides what a thumbnail tap on an item opens. An entity's images go to the image viewer first.
 * Only an entity with no images but a fact sheet opens EntityActivity, for a result. Other item
 * types and non-positive ids are logged and ignored.
 */
package actions;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.belbeza.lucid.mobile.app.ui.EntityActivity;
import com.belbeza.lucid.mobile.app.views.images.model.GalleryImage;

import java.util.ArrayList;

import app.util.ImageLists;
import gallery.GalleryImageMapper;
import logging.Logger;
import viewer.ImageViewerLauncher;

/**
 * The action of a thumbnail tap on an item (type 3 entity): show the entity's images, or open
 * its fact sheet when it has no images.
 */
public final class ActionDispatcher {

    /** MainActivity handles the result of an entity screen (a sub-key to start). */
    private static final int REQUEST_KEY_ACTION = 3001;

    private ActionDispatcher() {
    }

    public static void dispatch(FragmentActivity activity, byte itemType, int itemId) {
        Logger.debug("dispatch, itemType: %d, itemId: %d", itemType, itemId);

        // Only entities (type 3) with a positive id are handled; feature and state taps end here
        // with a warning.
        if (itemType != 3 || itemId <= 0) {
            Logger.warn("no action for item type %d, id %d", itemType, itemId);
            return;
        }

        ArrayList<GalleryImage> images = GalleryImageMapper.toGalleryImages(ImageLists.getEntityImages(itemId));
        // Images take priority, so an entity that has both images and a fact sheet never opens its
        // fact sheet from here.
        if (!images.isEmpty()) {
            ImageViewerLauncher.launch(activity, images, -1, 0);
        } else if (ActionValidator.canOpenEntity(itemType, itemId)) {
            Intent intent = new Intent(activity, EntityActivity.class);
            intent.putExtra("_item_id", itemId);
            // Started for a result under request 3001, so the calling activity receives the entity
            // screen's outcome; the id travels in the "_item_id" extra.
            activity.startActivityForResult(intent, REQUEST_KEY_ACTION);
        } else {
            Logger.warn("entity %d has neither images nor a fact sheet", itemId);
        }
    }
}
