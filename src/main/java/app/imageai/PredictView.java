/*
 * Implemented by the screen. The model calls these on the main thread, and onPredictResults
 * receives its own copy of the list.
 */
package app.imageai;

import com.belbeza.lucid.mobile.app.views.imageai.ui.model.Result;

import java.util.List;

/**
 * The screen a PredictDataModel reports to: progress while the image is sent, then the results or
 * the error.
 */
public interface PredictView {

    void showProgress(String message);

    void onPredictResults(List<Result> results);

    void onPredictError(String message, Throwable error);
}
