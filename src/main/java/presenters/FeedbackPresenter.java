/*
 * Single-operation contract the feedback screen uses to submit its form.
 */
package presenters;

import com.belbeza.lucid.mobile.app.views.feedback.model.Feedback;

/**
 * Sends what the feedback form holds.
 */
public interface FeedbackPresenter {

    void sendFeedback(Feedback feedback);
}
