/*
 * Displays a list of Submission items in a RecyclerView through data binding, each as a card with
 * a "posted" label. setSubmissions supplies the list and triggers a full rebind. onBindViewHolder
 * fills each card and, for the row the fragment last clicked, starts the fragment's postponed
 * transition once. Card clicks go to the ItemClickListener with the row's current position.
 */
package app.submissions;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.belbeza.lucid.mobile.app.views.submissions.model.Submission;
import com.belbeza.lucid.mobile.app.views.submissions.ui.list.ListFragment;

import app.binding.SubmissionItemBinding;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;
import app.util.DateFormatter;
import app.util.ResourceUtils;

import org.joda.time.DateTime;

import callbacks.ActivityCallbacks;
import listeners.ItemClickListener;

import logging.Logger;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class SubmissionsAdapter extends RecyclerView.Adapter<SubmissionsAdapter.SubmissionHolder> {

    private ItemClickListener clickListener;

    private final ListFragment fragment;

    private ActivityCallbacks actionListener;
    private List<Submission> submissions;

    // Ensures the postponed transition is started only once.
    private AtomicBoolean transitionStarted = new AtomicBoolean();


    private final RequestManager requestManager;

    public SubmissionsAdapter(ListFragment fragment) {
        this.fragment = fragment;
        // Glide's request manager is tied to the fragment's lifecycle.
        this.requestManager = Glide.with(fragment);
    }

    @Override
    public SubmissionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        SubmissionItemBinding binding = DataBindingUtil.inflate(inflater, LayoutIds.item_submission, parent, false);

        return new SubmissionHolder(binding);
    }

    @Override
    public void onBindViewHolder(SubmissionHolder holder, int position) {
        Submission submission = submissions.get(position);
        holder.binding.card.setTag(ViewIds.submission_uid_tag, submission.uid);
        holder.binding.setSubmission(submission);

        DateTime submitDate = submission.submitDate;
        // A null submit date shows the not-posted string resource instead of a formatted date.
        String postedLabelText = submitDate != null
                ? String.format("Posted %s", DateFormatter.format(submitDate))
                : ResourceUtils.getString(StringIds.not_posted_label);

        holder.binding.setPostedText(postedLabelText);

        // This runs only when the fragment has postponed its transition and this row is the last
        // clicked one. getAndSet lets the first such bind start the transition and makes every
        // later one skip it. The flag is never cleared for this adapter instance.
        if (fragment.transitionDisabled && fragment.lastClickPosition == position) {
            boolean alreadyStarted = transitionStarted.getAndSet(true);
            if (alreadyStarted) {
                return;
            }

            Logger.debug("starting postponed transition...");
            fragment.startPostponedTransition();
        }
    }

    private void handleClick(int position, View view) {
        // Clicks are dropped while no listener is set.
        if (clickListener != null) {
            clickListener.onClick(position, view);
        }
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSubmissions(List<Submission> submissions) {
        // The list is kept as given. getItemCount reports 0 until the first call, so no row is
        // bound before then.
        this.submissions = submissions;
        notifyDataSetChanged();
    }

    public void setActionListener(ActivityCallbacks actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public int getItemCount() {
        return submissions != null
                ? submissions.size()
                : 0;
    }

    public class SubmissionHolder extends RecyclerView.ViewHolder {

        private SubmissionItemBinding binding;

        public SubmissionHolder(SubmissionItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The listener is attached once per holder. onItemClick reads getLayoutPosition at
            // click time, so a recycled holder reports the row it currently shows.
            binding.card.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            handleClick(getLayoutPosition(), view);
        }
    }
}
