package submission;

import android.util.Pair;

import base.BasePresenter;

import com.belbeza.lucid.mobile.app.views.submissions.model.Submission;

import data.MediaRepository;
import data.SubmissionService;

import java.util.List;

import util.CollectionUtils;

import r9.h_2;

public class SubmissionPresenter extends BasePresenter<SubmissionView>
{
    private final SubmissionService submissionService;
    private final MediaRepository mediaRepository;

    public SubmissionPresenter (SubmissionService submissionService,MediaRepository mediaRepository)
    {
        // Both collaborators go to the base presenter and are also kept here for the load and
        // delete chains.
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

    /**
     * Only widens the type; the same list is returned.
     */
    private static <T> Iterable<T> toIterable (List<T> list)
    {
        return list;
    }

    private h_2<? extends List<?>> loadMedia (String uid,Submission submission)
    {
        // The lambdas test the list with hasItems, expose it as an Iterable and map each media
        // item with toGalleryImage.
        return mediaRepository.getMedia(uid)
           .i()
           .k((list) -> {return hasItems(list);})
           .s((list) -> {return toIterable(list);})
           .x((media) -> {return toGalleryImage(media);})
           .J()
           .i();
    }

    private void onSubmissionLoaded (Pair pair)
    {
        // first holds the submission and second the media list, matching the Pair built in
        // loadSubmission.
        getView().showSubmission((Submission) pair.first);
        getView().showMedia((List) pair.second);
    }

    private void onLoadFailed (Throwable error)
    {
        handleError(error);
    }

    public void deleteSubmission (String uid)
    {
        xc.a_2.d("deleteSubmission: %s:",uid);

        // Media for the same uid is deleted in the same chain. Success reaches the view through
        // onDeleted, and any error goes to handleError.
        getDisposables().b(submissionService.deleteSubmission(uid)
                    .c(mediaRepository.deleteMedia(uid))
                    .j(ka.a_2.b())
                    .g(t9.a_2.a())
                    .h(() -> onDeleteSucceeded(), (e) -> onDeleteFailed(e)));
    }

    public void loadSubmission (String uid)
    {
        xc.a_2.d("loadSubmissionWithMedia: %s:",uid);

        // Each loaded submission is paired with its media from loadMedia. The view gets both in
        // onSubmissionLoaded, or the error goes to onLoadFailed.
        getDisposables().b(submissionService.getSubmission(uid)
                .g(ka.a_2.b())
                .i()
                .n((submission) -> {return loadMedia(uid,submission);},(submission,media) -> {return new Pair(submission,media);})
                .y(t9.a_2.a())
                .E((pair) -> onSubmissionLoaded(pair), (e) -> onLoadFailed(e)));
    }
}
