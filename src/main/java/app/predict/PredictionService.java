package app.predict;

import com.belbeza.lucid.mobile.app.views.imageai.data.model.Prediction;

import java.util.List;

import nb.a0_2;

import io.reactivex.Observable;

import wc.l_2;
import wc.o_2;
import wc.q_2;
import wc.s_2;

public interface PredictionService {

    @l_2
    @o_2("predict/project/{project_id}/adhoc")
    Observable<List<Prediction>> predictAdhoc(@s_2("project_id") String projectId, @q_2 a0_2.c_2 multipartBody);

}
