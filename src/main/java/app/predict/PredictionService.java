package app.predict;

import com.belbeza.lucid.mobile.app.views.imageai.data.model.Prediction;

import java.util.List;

import okhttp3.MultipartBody;

import io.reactivex.Observable;

import wc.l_2;
import wc.o_2;
import wc.q_2;
import wc.s_2;

public interface PredictionService {

    @l_2
    @o_2("predict/project/{project_id}/adhoc")
    Observable<List<Prediction>> predictAdhoc(@s_2("project_id") String projectId, @q_2 MultipartBody.Part multipartBody);

}
