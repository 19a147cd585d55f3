/*
 * Keeps a submission's image rows in MediaDao and uploads the images through SubmissionApi. Reads
 * and deletes are deferred Rx sources that do their DAO work when subscribed. An upload builds its
 * multipart parts, then stores the server's answer as a row. saveImages and moveMedia are
 * synchronous, and the caller picks their thread.
 */
package app.submissions.repository;

import com.belbeza.lucid.mobile.app.views.images.model.GalleryImage;
import com.belbeza.lucid.mobile.app.views.submissions.model.Media;

import java.io.File;
import java.util.List;

import app.submissions.api.SubmissionApi;
import app.submissions.dao.MediaDao;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.Single;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SubmissionRepositoryImpl implements SubmissionRepository {
    private final SubmissionApi api;
    private final MediaDao dao;

    public SubmissionRepositoryImpl(SubmissionApi api, MediaDao dao) {
        this.api = api;
        this.dao = dao;
    }

    @Override
    public Single<List<Media>> getMedia(String submissionUid) {
        // fromCallable defers the query until subscription, so it runs on whatever scheduler the
        // subscriber chooses.
        return Single.fromCallable(() -> dao.findBySubmission(submissionUid));
    }

    @Override
    public CompletableSource deleteMedia(String submissionUid) {
        return Completable.fromAction(() -> dao.deleteBySubmission(submissionUid));
    }

    @Override
    public Observable<Media> uploadImage(String submissionUid, File dir, GalleryImage image) {
        // The image is read from dir joined with its file name; the file must exist by the time
        // the request body is written.
        File file = new File(dir, image.getFilename());
        // The form field "file" carries the JPEG under the image's own file name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", image.getFilename(),
                RequestBody.create(file, MediaType.get("image/jpeg")));
        // A second field, "media_type", with no file name and the text "image".
        MultipartBody.Part type = MultipartBody.Part.createFormData("media_type", null,
                RequestBody.create("image", MediaType.get("text/plain")));
        // The stored row mixes local values (submission uid, file name) with the server's uid,
        // date, URL and type. Any caption on an earlier row for that image is not copied over.
        return api.postMedia(submissionUid, part, type).map(posted -> {
            Media media = new Media();
            media.submission = submissionUid;
            media.filename = image.getFilename();
            media.uid = posted.uid;
            media.submitDate = posted.submitDate;
            media.url = posted.url;
            media.mediaType = posted.mediaType;
            dao.upsert(media);
            return media;
        });
    }

    @Override
    public void saveImages(String submissionUid, List<GalleryImage> images) {
        // Each image becomes a row of type "image" with no uid yet; an empty list writes nothing.
        for (GalleryImage image : images) {
            Media media = new Media();
            media.submission = submissionUid;
            media.filename = image.getFilename();
            media.caption = image.getCaption();
            media.mediaType = "image";
            dao.upsert(media);
        }
    }

    @Override
    public void moveMedia(String fromUid, String toUid) {
        // A null source, or moving to the same uid, returns without touching any rows; for
        // example, moveMedia("a", "a") does nothing.
        if (fromUid == null || fromUid.equals(toUid)) {
            return;
        }
        // Rows are re-pointed one at a time with update, so a failure part way leaves the earlier
        // rows already moved.
        for (Media media : dao.findBySubmission(fromUid)) {
            media.submission = toUid;
            dao.update(media);
        }
    }
}
