/*
 * ButterKnife's binder for the form. The constructor finds each of the seven annotated views in
 * the inflated layout, casts them into the fragment's fields and routes submit clicks to
 * onViewClicked, and unbind undoes all of that once. The quoted descriptions name the field or
 * method in the error raised when a required view is missing or has the wrong type.
 */
package com.belbeza.lucid.mobile.app.views.feedback;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.resources.ViewIds;

import butterknife.internal.Utils;

import butterknife.internal.DebouncingOnClickListener;

public class FeedbackFragment_ViewBinding implements Unbinder {
    private FeedbackFragment target;

    private View submitView;

    public FeedbackFragment_ViewBinding(FeedbackFragment target, View source) {
        this.target = target;

        target.mNameLayout = Utils.findRequiredViewAsType(source, ViewIds.nameLayout, "field 'mNameLayout'", TextInputLayout.class);
        target.mNameInput = Utils.findRequiredViewAsType(source, ViewIds.nameInput, "field 'mNameInput'", TextInputEditText.class);
        target.mEmailLayout = Utils.findRequiredViewAsType(source, ViewIds.emailLayout, "field 'mEmailLayout'", TextInputLayout.class);
        target.mEmailInput = Utils.findRequiredViewAsType(source, ViewIds.emailInput, "field 'mEmailInput'", TextInputEditText.class);
        target.mMessageLayout = Utils.findRequiredViewAsType(source, ViewIds.messageLayout, "field 'mMessageLayout'", TextInputLayout.class);
        target.mMessageInput = Utils.findRequiredViewAsType(source, ViewIds.messageInput, "field 'mMessageInput'", TextInputEditText.class);
        // The submit view is looked up untyped first because it serves both the mSubmitButton
        // field and the click listener, and it is then cast separately.
        View submitButtonView = Utils.findRequiredView(source, ViewIds.submitButton, "field 'mSubmitButton' and method 'onViewClicked'");
        target.mSubmitButton = Utils.castView(submitButtonView, ViewIds.submitButton, "field 'mSubmitButton'", Button.class);
        // The view is kept in the binder, not only in the fragment, so unbind can still detach the
        // listener after the fragment's fields are cleared.
        submitView = submitButtonView;
        // The debouncing listener drops repeat taps that arrive before the previous one is
        // handled, so a quick double tap does not call onViewClicked twice.
        submitButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        FeedbackFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNameLayout = null;
        target.mNameInput = null;
        target.mEmailLayout = null;
        target.mEmailInput = null;
        target.mMessageLayout = null;
        target.mMessageInput = null;
        target.mSubmitButton = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}
