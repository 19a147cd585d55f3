/*
 * Receives presenter results: showSubmission then showMedia after a load, and onDeleted after both
 * deletes finish.
 */
package submission;

import base.BaseView;

import com.belbeza.lucid.mobile.app.views.images.model.GalleryImage;
import com.belbeza.lucid.mobile.app.views.submissions.model.Submission;

import java.util.List;

public interface SubmissionView extends BaseView
{
    void showSubmission(Submission submission);

    void onDeleted();

    void showMedia(List<GalleryImage> media);
}
