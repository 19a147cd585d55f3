/*
 * Declares data access for submission images: reading and deleting a submission's rows as Rx
 * streams, uploading one image, and plain calls that save pending rows and rekey them to a server
 * uid.
 */
package data;

import com.belbeza.lucid.mobile.app.views.images.model.GalleryImage;
import com.belbeza.lucid.mobile.app.views.submissions.model.Media;

import java.io.File;
import java.util.List;

/**
 * The images of submissions: rows (local) and uploads to the submissions server.
 */
public interface MediaRepository {
    io.reactivex.Single<List<Media>> getMedia(String submissionUid);

    /**
     * Returns the bare CompletableSource type, so callers get only its subscribe contract.
     */
    io.reactivex.CompletableSource deleteMedia(String submissionUid);

    /** Uploads dir/image's file for the submission; emits the stored Media with the server uid. */
    io.reactivex.Observable<Media> uploadImage(String submissionUid, File dir, GalleryImage image);

    /** Keeps rows for images not uploaded yet (uid null). */
    void saveImages(String submissionUid, List<GalleryImage> images);

    /** Moves the rows of a submission to the uid the server gave it. */
    void moveMedia(String fromUid, String toUid);
}
