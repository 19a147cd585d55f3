/*
 * A Retrofit declaration of one multipart POST that sends a submission's image and returns the
 * stored media as an RxJava Observable.
 */
package app.submissions.api;

import com.belbeza.lucid.mobile.app.views.submissions.model.Media;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * Uploads one image of a posted submission; the answer is the stored media with its uid.
 */
public interface SubmissionApi {
    /**
     * The uid fills the path segment. The first part is the image file and the second is the plain
     * media-type field, both built by SubmissionRepositoryImpl.uploadImage.
     */
    @Multipart
    @POST("submissions/{uid}/media")
    io.reactivex.Observable<Media> postMedia(@Path("uid") String uid, @Part MultipartBody.Part file,
                            @Part MultipartBody.Part mediaType);
}
