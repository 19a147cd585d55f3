package app.submissions.api;

import com.belbeza.lucid.mobile.app.views.submissions.model.Media;

import okhttp3.MultipartBody;

/**
 * Uploads one image of a posted submission; the answer is the stored media with its uid.
 */
public interface SubmissionApi {
    @wc.l_2
    @wc.o_2("submissions/{uid}/media")
    io.reactivex.Observable<Media> postMedia(@wc.s_2("uid") String uid, @wc.q_2 MultipartBody.Part file,
                            @wc.q_2 MultipartBody.Part mediaType);
}
