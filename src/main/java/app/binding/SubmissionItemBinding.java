/*
 * Data binding for a submission card. The constructor finds the four views by id once, and two
 * setters fill them. setSubmission sets the species and message and names the card for
 * shared-element transitions; setPostedText sets the date line.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belbeza.lucid.mobile.app.views.submissions.model.Submission;

import app.resources.ViewIds;

/**
 * The binding of a submission card: species, message and the posted text.
 */
public class SubmissionItemBinding extends ViewDataBinding {
    public final View card;
    public final TextView speciesName;
    public final TextView message;
    public final TextView submitDate;

    public SubmissionItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        card = root.findViewById(ViewIds.card);
        speciesName = root.findViewById(ViewIds.speciesName);
        message = root.findViewById(ViewIds.message);
        submitDate = root.findViewById(ViewIds.submitDate);
    }

    public void setSubmission(Submission submission) {
        speciesName.setText(submission.species);
        message.setText(submission.message);
        // The uid plus "_container" gives each card its own transition name; for example, uid
        // "abc" becomes "abc_container".
        card.setTransitionName(submission.uid + "_container");
    }

    public void setPostedText(String postedText) {
        submitDate.setText(postedText);
    }
}
