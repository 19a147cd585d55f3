/*
 * Runs the post form's work through two repositories and reports every outcome to one registered
 * SubmissionCallback. Each operation is wrapped in an Rx stream that runs on the io scheduler and
 * delivers on the main thread. The stream is added to a shared CompositeDisposable, so unregister
 * can cancel everything still pending. Image files are written or deleted here directly; the rows
 * and uploads go through the repositories.
 */
package app.submissions.manage;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.belbeza.lucid.mobile.app.views.images.model.GalleryImage;
import com.belbeza.lucid.mobile.app.views.submissions.model.Submission;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import app.submissions.repository.SubmissionRepository;
import app.submissions.repository.UploadRepository;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import submission.SubmissionCallback;
import submission.SubmissionController;

/**
 * The post form's controller: posting runs on the io scheduler, callbacks come on the main thread.
 */
public class SubmissionsManager implements SubmissionController {
    private final UploadRepository uploadRepository;
    private final SubmissionRepository submissionRepository;
    /**
     * Used only by deleteImage to send its callback to the main thread outside any Rx stream.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds every pending operation; unregister clears it so that no result arrives for a form
     * that has gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * This is null before register and after unregister. Every result checks it, because a handler
     * post from deleteImage is not cancelled by unregister.
     */
    private SubmissionCallback callback;

    public SubmissionsManager(UploadRepository uploadRepository, SubmissionRepository submissionRepository) {
        this.uploadRepository = uploadRepository;
        this.submissionRepository = submissionRepository;
    }

    @Override
    public boolean isRegistered() {
        return callback != null;
    }

    @Override
    public void register(SubmissionCallback callback) {
        // The new callback replaces any earlier one without clearing pending work, so results of
        // calls made before go to the new callback.
        this.callback = callback;
    }

    @Override
    public void unregister() {
        callback = null;
        // clear disposes the pending streams but leaves the composite usable, so calls after a
        // later register still work.
        disposables.clear();
    }

    @Override
    public void submit(Submission submission) {
        // subscribeOn moves the network call and the DAO writes in the repository off the main
        // thread. observeOn brings the result back to the main thread, where the callback can
        // touch views.
        disposables.add(uploadRepository.postSubmission(submission)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(posted -> {
                    if (callback != null) {
                        callback.onSubmissionPosted(posted);
                    }
                }, error -> {
                    if (callback != null) {
                        // The message can be null for exceptions built without one, so the
                        // throwable is passed along as well.
                        callback.onSubmissionError(error.getMessage(), error);
                    }
                }));
    }

    @Override
    public void postImage(String submissionId, File dir, GalleryImage image) {
        // The repository reads the file at dir plus the image's file name, so the thumbnail must
        // already be saved there.
        disposables.add(submissionRepository.uploadImage(submissionId, dir, image)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(media -> {
                    // The form counts uploaded images by their uid.
                    image.setUid(media.uid);
                    // The uid is set before the callback, so the form already sees the image as
                    // uploaded.
                    if (callback != null) {
                        callback.onImagePosted(image);
                    }
                }, error -> {
                    if (callback != null) {
                        callback.onImageError(error.getMessage(), error);
                    }
                }));
    }

    @Override
    public void saveImages(String submissionId, List<GalleryImage> images) {
        // The repository's saveImages is synchronous; wrapping it in Completable.fromAction puts
        // its DAO writes on the io scheduler.
        disposables.add(Completable.fromAction(() -> submissionRepository.saveImages(submissionId, images))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    if (callback != null) {
                        callback.onImagesSaved();
                    }
                }, error -> {
                    if (callback != null) {
                        // A failure here goes to the general onError, not to onImageError.
                        callback.onError(error.getMessage(), error);
                    }
                }));
    }

    @Override
    public void deleteImage(String path) {
        File file = new File(path);
        // The file is deleted right away on the caller's thread, and the callback follows whether
        // or not a file was removed.
        file.delete();
        // The form reads positions against its list while it loops, so the removal comes later.
        mainHandler.post(() -> {
            if (callback != null) {
                // The removed image is identified by its file name alone, not by the full path.
                callback.onRemoveImage(new GalleryImage(file.getName()));
            }
        });
    }

    @Override
    public void saveThumbnail(String path, Bitmap bitmap) {
        File file = new File(path);
        disposables.add(Completable.fromAction(() -> {
                    // The submission's folder is made with its first image.
                    file.getParentFile().mkdirs();
                    // try-with-resources closes the stream even when compress fails or throws.
                    try (OutputStream out = new FileOutputStream(file)) {
                        // compress returns false when it cannot write the JPEG at quality 90. That
                        // becomes an IOException, so the failure reaches onError like any other.
                        if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                            throw new IOException("Cannot write " + path);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    if (callback != null) {
                        // Only the bare file name is passed on; the folder is the one the caller
                        // gave in path.
                        callback.onAttachImage(new GalleryImage(file.getName()));
                    }
                }, error -> {
                    if (callback != null) {
                        callback.onError(error.getMessage(), error);
                    }
                }));
    }
}
