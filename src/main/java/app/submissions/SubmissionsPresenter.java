/*
 * Loads all submissions from SubmissionService on the io scheduler and delivers them to the
 * SubmissionsView on the Android main thread. The subscription is added to the presenter's
 * disposables.
 */
package app.submissions;

import data.SubmissionService;

import com.belbeza.lucid.mobile.app.views.submissions.model.Submission;

import java.util.Collections;
import java.util.List;

import app.mvp.BasePresenter;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class SubmissionsPresenter extends BasePresenter<SubmissionsView> {

    private final SubmissionService submissionService;

    public SubmissionsPresenter(SubmissionService submissionService) {
        this.submissionService = submissionService;
    }

    public void loadSubmissions() {
        getDisposables().add(submissionService.getAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSubmissionsLoaded, this::onLoadError));
    }

    private void onSubmissionsLoaded(List<Submission> submissions) {
        // Reverses the received list in place before showing it.
        Collections.reverse(submissions);
        getView().showSubmissions(submissions);
    }

    private void onLoadError(Throwable error) {
        // On error the view gets both the throwable's message and the throwable itself.
        getView().showError(error.getMessage(), error);
    }
}
