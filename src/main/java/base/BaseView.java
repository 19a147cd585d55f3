/*
 * Callbacks that BasePresenter calls on the main thread with the result of a submission post or an
 * image upload, one success and one error method for each.
 */
package base;

import com.belbeza.lucid.mobile.app.views.images.model.GalleryImage;
import com.belbeza.lucid.mobile.app.views.submissions.model.Submission;

/**
 * A screen that posts a submission and its images.
 */
public interface BaseView extends mvp.MvpView {
    void onSubmissionPosted(Submission submission);

    void onSubmissionError(String message, Throwable error);

    void onImagePosted(GalleryImage image);

    void onImageError(String message, Throwable error);
}
