/*
 * Declares the contract between the post form and its controller. The form registers a
 * SubmissionCallback to hear results, then submits the submission, posts or saves its images, and
 * deletes or thumbnails image files by path.
 */
package submission;

import android.graphics.Bitmap;

import com.belbeza.lucid.mobile.app.views.images.model.GalleryImage;
import com.belbeza.lucid.mobile.app.views.submissions.model.Submission;

import java.io.File;
import java.util.List;

/**
 * Posts a submission and its images for the post form, and keeps the form's image files.
 */
public interface SubmissionController {
    boolean isRegistered();

    void register(SubmissionCallback callback);

    void unregister();

    void submit(Submission submission);

    void postImage(String submissionId, File dir, GalleryImage image);

    void saveImages(String submissionId, List<GalleryImage> images);

    void deleteImage(String path);

    void saveThumbnail(String path, Bitmap bitmap);
}
