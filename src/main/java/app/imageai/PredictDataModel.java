/*
 * Uploads one image to the prediction service and maps each returned prediction to a Result paired
 * with an entity from the current key's database. It reports progress, results or the error to an
 * attached PredictView. attachView must come before predict for the progress message to show, and
 * detachView drops the view and cancels the pending request. The latest delivered results are
 * kept, so getDataCount and getDataItemAt can serve a list adapter between calls.
 */
package app.imageai;

import com.belbeza.lucid.mobile.app.database.DatabaseHelper;
import com.belbeza.lucid.mobile.app.views.entities.model.EntityItem;
import com.belbeza.lucid.mobile.app.views.imageai.data.model.Prediction;
import com.belbeza.lucid.mobile.app.views.imageai.ui.model.Result;
import com.belbeza.lucid.mobile.core.model.Entity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.predict.PredictionService;
import app.resources.AppContextHolder;
import app.resources.StringIds;
import logging.Logger;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Sends an image to the prediction server and turns its predictions into results on the current
 * key. A prediction whose label names no entity of the key gets a placeholder entity with id -1.
 * Results are delivered on the main thread, after predict has returned.
 */
public class PredictDataModel {

    private PredictView view;
    /**
     * Replaced wholesale by each successful prediction and left unchanged after a failure;
     * getDataCount and getDataItemAt read it.
     */
    private final List<Result> results = new ArrayList<>();
    /**
     * The in-flight request; disposing it stops onResults and onError from being called for it.
     */
    private Disposable disposable;

    public void attachView(PredictView view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    public int getDataCount() {
        return results.size();
    }

    public Result getDataItemAt(int position) {
        return results.get(position);
    }

    public void predict(String projectId, File image) {
        Logger.debug("predict: %s, %s", projectId, image);
        if (view != null) {
            view.showProgress(AppContextHolder.getContext().getString(StringIds.predictProgressMessage));
        }
        String baseUrl = AppContextHolder.getContext().getString(StringIds.predictionBaseUrl);
        // The base URL comes from a string resource, and a new service is built on every call.
        PredictionService service = new Retrofit.Builder().baseUrl(baseUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(PredictionService.class);

        // Sent as the multipart form field "file", with the image's own file name and an
        // image/jpeg type whatever the file actually holds.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", image.getName(),
            RequestBody.create(image, MediaType.parse("image/jpeg")));

        // subscribeOn(io) runs the network call and the map step, including its database queries,
        // off the main thread; observeOn moves only onResults and onError onto the main thread.
        disposable = service.predictAdhoc(projectId, part)
            .map(this::toResults)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onResults, this::onError);
    }

    /**
     * Runs once per response. A null label skips the query and takes the placeholder path, and
     * when several entities share the name, the first one returned wins.
     */
    private List<Result> toResults(List<Prediction> predictions) throws Exception {
        DatabaseHelper db = AppContextHolder.getInstance().getDatabaseHelper();
        List<Result> list = new ArrayList<>();
        for (Prediction prediction : predictions) {
            Result result = new Result();
            result.prediction = prediction;
            String label = prediction.getPredictedLabel();
            List<Entity> matches = label == null ? new ArrayList<>()
                : db.getEntityDao().queryForEq(Entity.NAME, label);
            result.entity = matches.isEmpty() ? new EntityItem(-1, label) : new EntityItem(matches.get(0));
            list.add(result);
        }
        return list;
    }

    private void onResults(List<Result> list) {
        results.clear();
        results.addAll(list);
        if (view != null) {
            // The view gets a copy, so it can keep or change its list without touching the model's
            // own.
            view.onPredictResults(new ArrayList<>(results));
        }
    }

    private void onError(Throwable error) {
        Logger.error(error, "predict failed");
        if (view != null) {
            // getMessage may be null for throwables built without a message, so the throwable
            // itself is passed along too.
            view.onPredictError(error.getMessage(), error);
        }
    }
}
