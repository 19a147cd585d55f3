/*
 * Presents one submission to a SubmissionView. loadSubmission fetches the submission, then maps
 * its media to gallery images and hands both to the view together. deleteSubmission removes the
 * submission and then its media. Work runs on the io scheduler, results return on the Android main
 * thread, and each subscription is added to the presenter's disposables. Errors from either flow
 * go to handleError.
 */
package submission;

import android.util.Pair;

import base.BasePresenter;

import com.belbeza.lucid.mobile.app.views.submissions.model.Submission;

import data.MediaRepository;
import data.SubmissionService;

import java.util.List;

import util.CollectionUtils;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

public class SubmissionPresenter extends BasePresenter<SubmissionView>
{
    private final SubmissionService submissionService;
    private final MediaRepository mediaRepository;

    public SubmissionPresenter (SubmissionService submissionService,MediaRepository mediaRepository)
    {
        super(submissionService, mediaRepository);

        this.submissionService = submissionService;
        this.mediaRepository = mediaRepository;
    }

    private void onDeleteSucceeded()
    {
        getView().onDeleted();
    }

    private void onDeleteFailed(Throwable error)
    {
        handleError(error);
    }

    private static boolean hasItems (List list)
    {
        return CollectionUtils.isNotEmpty(list);
    }

    private static <T> Iterable<T> toIterable (List<T> list)
    {
        return list;
    }

    /**
     * The media list for the uid is flattened, each item is mapped by toGalleryImage, and the
     * results are regathered with toList. An empty list is dropped by the filter, yet toList still
     * emits an empty list, so the submission is shown with no media.
     */
    private ObservableSource<? extends List<?>> loadMedia (String uid,Submission submission)
    {
        return mediaRepository.getMedia(uid)
           .toObservable()
           .filter((list) -> {return hasItems(list);})
           .flatMapIterable((list) -> {return toIterable(list);})
           .map((media) -> {return toGalleryImage(media);})
           .toList()
           .toObservable();
    }

    private void onSubmissionLoaded (Pair pair)
    {
        // pair.first holds the submission and pair.second the mapped media list, as built by the
        // combiner in loadSubmission.
        getView().showSubmission((Submission) pair.first);
        getView().showMedia((List) pair.second);
    }

    private void onLoadFailed (Throwable error)
    {
        handleError(error);
    }

    public void deleteSubmission (String uid)
    {
        Timber.d("deleteSubmission: %s:",uid);

        // andThen starts deleting media only after the submission delete completes; if that delete
        // fails, media deletion never runs and onDeleteFailed is called.
        getDisposables().add(submissionService.deleteSubmission(uid)
                    .andThen(mediaRepository.deleteMedia(uid))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> onDeleteSucceeded(), (e) -> onDeleteFailed(e)));
    }

    public void loadSubmission (String uid)
    {
        Timber.d("loadSubmissionWithMedia: %s:",uid);

        getDisposables().add(submissionService.getSubmission(uid)
                .subscribeOn(Schedulers.io())
                .toObservable()
                .flatMap((submission) -> {return loadMedia(uid,submission);},(submission,media) -> {return new Pair(submission,media);})
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((pair) -> onSubmissionLoaded(pair), (e) -> onLoadFailed(e)));
    }
}
