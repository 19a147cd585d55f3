/*
 * Holds a view between subscribe and unsubscribe and runs the upload work for it: a submission
 * post, whose returned uid is then used to move the stored media, and single image uploads. Both
 * kinds of work run on the io scheduler and report on the main thread through BaseView callbacks.
 * Each callback checks for a null view, because the result can arrive after unsubscribe. All
 * subscriptions go into one CompositeDisposable; unsubscribe clears it, which cancels pending
 * work, and drops the view.
 */
package base;

import com.belbeza.lucid.mobile.app.views.images.model.GalleryImage;
import com.belbeza.lucid.mobile.app.views.submissions.model.Media;
import com.belbeza.lucid.mobile.app.views.submissions.model.Submission;

import java.io.File;

import data.MediaRepository;
import data.SubmissionService;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * A presenter that posts stored submissions and their images for its view.
 */
public abstract class BasePresenter<V extends BaseView> {
    private final SubmissionService submissionService;
    private final MediaRepository mediaRepository;
    /**
     * Cleared rather than disposed in unsubscribe, so the presenter can be subscribed again and
     * still accept new work.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private V view;

    protected BasePresenter(SubmissionService submissionService, MediaRepository mediaRepository) {
        this.submissionService = submissionService;
        this.mediaRepository = mediaRepository;
    }

    public V getView() {
        return view;
    }

    public CompositeDisposable getDisposables() {
        return disposables;
    }

    public void subscribe(V view) {
        this.view = view;
    }

    public void unsubscribe() {
        disposables.clear();
        view = null;
    }

    public boolean isSubscribed() {
        return view != null;
    }

    /**
     * Does nothing once unsubscribed. The error's message may be null and is passed on as it is.
     */
    public void handleError(Throwable error) {
        if (view != null) {
            view.showError(error.getMessage(), error);
        }
    }

    /** Posts the submission, then moves its image rows to the uid the server gave it. */
    public void uploadSubmission(Submission submission) {
        // The local uid is read before posting, because the posted result carries the server's uid
        // while the media rows are still filed under the local one.
        String localUid = submission.uid;
        disposables.add(submissionService.postSubmission(submission)
                .map(posted -> {
                    // This runs inside map, so it runs on the io thread and before the view hears
                    // of success. If moveMedia throws, the error handler receives the error
                    // instead of onSubmissionPosted being called.
                    mediaRepository.moveMedia(localUid, posted.uid);
                    return posted;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(posted -> {
                    if (view != null) {
                        view.onSubmissionPosted(posted);
                    }
                }, error -> {
                    if (view != null) {
                        view.onSubmissionError(error.getMessage(), error);
                    }
                }));
    }

    public void uploadImage(String uid, File dir, GalleryImage image) {
        disposables.add(mediaRepository.uploadImage(uid, dir, image)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(media -> {
                    // The server's uid is written into the caller's GalleryImage on the main
                    // thread, even when the view is already gone.
                    image.setUid(media.uid);
                    if (view != null) {
                        view.onImagePosted(image);
                    }
                }, error -> {
                    if (view != null) {
                        view.onImageError(error.getMessage(), error);
                    }
                }));
    }

    protected GalleryImage toGalleryImage(Media media) {
        // Builds a gallery item from a stored media row: the filename becomes the image, and the
        // uid and caption are copied over.
        GalleryImage image = new GalleryImage(media.filename);
        image.setUid(media.uid);
        image.setCaption(media.caption);
        return image;
    }
}
