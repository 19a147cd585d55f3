package data;

import com.belbeza.lucid.mobile.app.views.submissions.model.Submission;

import java.util.List;

/**
 * Stored submissions (local) and posting one to the submissions server.
 */
public interface SubmissionService {
    io.reactivex.Observable<List<Submission>> getAll();

    r9.k_2<Submission> getSubmission(String uid);

    r9.b_2 deleteSubmission(String uid);

    /**
     * Posts the submission and stores it with the uid and submit date the server gave it. Emits
     * the stored submission.
     */
    r9.g_2<Submission> postSubmission(Submission submission);
}
