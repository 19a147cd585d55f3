/*
 * ButterKnife's binder for the activity: the constructor finds the toolbar view and stores it in
 * mToolbar, and unbind clears it once, throwing if called a second time.
 */
package com.belbeza.lucid.mobile.app.views.feedback;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import app.resources.ViewIds;

import butterknife.internal.Utils;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, ViewIds.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
