/*
 * Retrofit endpoint that posts one multipart part to the ad hoc prediction path of a given project
 * and emits the returned list of predictions.
 */
package app.predict;

import com.belbeza.lucid.mobile.app.views.imageai.data.model.Prediction;

import java.util.List;

import okhttp3.MultipartBody;

import io.reactivex.Observable;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface PredictionService {

    @Multipart
    @POST("predict/project/{project_id}/adhoc")
    Observable<List<Prediction>> predictAdhoc(@Path("project_id") String projectId, @Part MultipartBody.Part multipartBody);

}
