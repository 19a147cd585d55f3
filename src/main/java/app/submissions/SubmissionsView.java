/*
 * View contract for showing a list of submissions, built on BaseView.
 */
package app.submissions;

import com.belbeza.lucid.mobile.app.views.submissions.model.Submission;

import java.util.List;

import app.mvp.BaseView;

public interface SubmissionsView extends BaseView {

    void showSubmissions(List<Submission> submissions);
}
