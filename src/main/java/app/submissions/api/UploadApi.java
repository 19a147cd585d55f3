/*
 * A Retrofit declaration that sends a Submission as the JSON-style request body and returns the
 * server's copy as an Observable.
 */
package app.submissions.api;

import com.belbeza.lucid.mobile.app.views.submissions.model.Submission;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Posts a submission to the submissions server; the answer carries its uid and submit date.
 */
public interface UploadApi {
    /**
     * The path is relative, so it resolves against whatever base URL the Retrofit instance was
     * built with.
     */
    @POST("submissions")
    io.reactivex.Observable<Submission> postSubmission(@Body Submission submission);
}
