/*
 * Declares what a post form receives from its controller: images saved, one image removed or
 * attached, or a failure with its message and cause.
 */
package submission;

import com.belbeza.lucid.mobile.app.views.images.model.GalleryImage;

/**
 * What the post form hears back from its SubmissionController, on the main thread.
 */
public interface SubmissionCallback extends base.BaseView {
    void onImagesSaved();

    void onRemoveImage(GalleryImage image);

    void onAttachImage(GalleryImage image);

    void onError(String message, Throwable error);
}
