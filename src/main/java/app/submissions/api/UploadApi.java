package app.submissions.api;

import com.belbeza.lucid.mobile.app.views.submissions.model.Submission;

/**
 * Posts a submission to the submissions server; the answer carries its uid and submit date.
 */
public interface UploadApi {
    @wc.o_2("submissions")
    io.reactivex.Observable<Submission> postSubmission(@wc.a_2 Submission submission);
}
