/*
 * Handles a feedback submission end to end: the model is serialized with Gson, posted with OkHttp
 * on an IO thread, parsed back into the app's Response model and shown as a long toast on the main
 * thread. Any failure along the way, whether network, empty body or unreadable JSON, is logged and
 * ends in the same generic failure toast.
 */
package presenters;

import android.content.Context;
import android.widget.Toast;

import com.belbeza.lucid.mobile.app.views.feedback.model.Feedback;
import com.belbeza.lucid.mobile.app.views.feedback.model.Response;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;

import app.resources.AppContextHolder;
import app.resources.StringIds;
import app.util.ResourceUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import logging.Logger;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Posts a Feedback as JSON to feedbackBaseUrl + "feedback" off the main thread and tells the user
 * on the main thread what the server answered: its result, or the messages of the fields it
 * refused, or that the feedback could not be sent.
 */
public class FeedbackPresenterImpl implements FeedbackPresenter {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final OkHttpClient client = new OkHttpClient();

    private final Gson gson = new Gson();

    private Response post(Feedback feedback) throws IOException {
        Request request = new Request.Builder()
            .url(ResourceUtils.getString(StringIds.feedbackBaseUrl) + "feedback")
            .post(RequestBody.create(gson.toJson(feedback), JSON))
            .build();
        // okhttp3.Response is written out in full because Response here is the feedback model;
        // try-with-resources closes the HTTP response, body included.
        try (okhttp3.Response response = client.newCall(request).execute()) {
            String body = response.body() != null ? response.body().string() : "";
            // The body is parsed whatever the status code, so an error status with a JSON body
            // still counts as a reply; only an empty body becomes an IOException, e.g. HTTP 500
            // Internal Server Error.
            Response reply = body.isEmpty() ? null : gson.fromJson(body, Response.class);
            if (reply == null) {
                throw new IOException("HTTP " + response.code() + " " + response.message());
            }
            return reply;
        }
    }

    private void show(String text) {
        Context context = AppContextHolder.getContext();
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    private void onReply(Response reply) {
        Logger.debug("onReply: %s", reply);
        Map<String, String> errors = reply.getErrors();
        if (errors != null && !errors.isEmpty()) {
            // Field errors win over the result: errors {email: Invalid, text: Empty} show as
            // Invalid and Empty on two lines, in the map's iteration order.
            show(String.join("\n", errors.values()));
        } else {
            show(reply.getResult());
        }
    }

    @Override
    public void sendFeedback(Feedback feedback) {
        Logger.debug("sendFeedback: %s", feedback);
        Observable.fromCallable(() -> post(feedback))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onReply, error -> {
                Logger.error(error, "sendFeedback");
                show(ResourceUtils.getString(StringIds.feedbackFailed));
            });
    }
}
