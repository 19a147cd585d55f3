/*
 * Shows the feedback form and sends it. onCreate builds the presenter and reads the app name from
 * the arguments, and onCreateView inflates and binds the views. A tap on submit copies the three
 * text fields and the app name into a Feedback passed to presenter.sendFeedback. onCreate runs
 * before onCreateView, so the presenter exists before any click can arrive.
 */
package com.belbeza.lucid.mobile.app.views.feedback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belbeza.lucid.mobile.app.views.feedback.model.Feedback;

import base.BaseFragment;

import callbacks.ActivityCallbacks;

import util.StringUtils;

import presenters.FeedbackPresenter;
import presenters.FeedbackPresenterImpl;

import logging.Logger;

public class FeedbackFragment extends BaseFragment
    implements ActivityCallbacks {

    @BindView(ViewIds.nameLayout)
    TextInputLayout mNameLayout;

    @BindView(ViewIds.nameInput)
    TextInputEditText mNameInput;

    @BindView(ViewIds.emailLayout)
    TextInputLayout mEmailLayout;

    @BindView(ViewIds.emailInput)
    TextInputEditText mEmailInput;

    @BindView(ViewIds.messageLayout)
    TextInputLayout mMessageLayout;

    @BindView(ViewIds.messageInput)
    TextInputEditText mMessageInput;

    @BindView(ViewIds.submitButton)
    Button mSubmitButton;

    private FeedbackPresenter presenter;

    private String appName;

    /**
     * Field text is copied as typed; nothing here trims or validates it before the presenter gets
     * it.
     */
    private void submitFeedback() {
        Logger.debug("submitClicked...");

        Feedback feedback = new Feedback();
        feedback.setName(mNameInput.getText().toString());
        feedback.setEmail(mEmailInput.getText().toString());
        feedback.setMessage(mMessageInput.getText().toString());
        feedback.setApp(appName);

        presenter.sendFeedback(feedback);
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {
        View view = inflater.inflate(
            LayoutIds.fragmentFeedback,
            container,
            false
        );
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    @OnClick(ViewIds.submitButton)
    public void onViewClicked(View view) {
        // The id check keeps submitFeedback for the submit button, should this handler be wired to
        // other views.
        if(view.getId() == ViewIds.submitButton) {
            submitFeedback();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new FeedbackPresenterImpl();

        appName = getArguments().getString("_app_name");
        // A missing or blank value falls back to "other", the same value the activity uses for a
        // package name without a dot.
        if(StringUtils.isNullOrBlank(appName)) {
            appName = "other";
        }
    }

}
