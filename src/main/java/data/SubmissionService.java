/*
 * Declares submission storage as Rx streams: a list stream of all stored submissions, single reads
 * and deletes by uid, and a post that emits the submission as stored after the server replies.
 */
package data;

import com.belbeza.lucid.mobile.app.views.submissions.model.Submission;

import java.util.List;

/**
 * Stored submissions (local) and posting one to the submissions server.
 */
public interface SubmissionService {
    io.reactivex.Observable<List<Submission>> getAll();

    io.reactivex.Single<Submission> getSubmission(String uid);

    io.reactivex.Completable deleteSubmission(String uid);

    /**
     * Posts the submission and stores it with the uid and submit date the server gave it. Emits
     * the stored submission.
     */
    io.reactivex.Observable<Submission> postSubmission(Submission submission);
}
