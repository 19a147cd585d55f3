/*
 * Looks up the toolbar view by id and assigns it to the activity's mToolbar field. unbind clears
 * that field and throws IllegalStateException if it is called a second time.
 */
package com.belbeza.lucid.mobile.app.views.entities.discarded;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import binding.ViewFinder;

import app.resources.ViewIds;

public class DiscardedActivity_ViewBinding implements Unbinder {
  private DiscardedActivity target;

  public DiscardedActivity_ViewBinding(DiscardedActivity target, View source) {
    this.target = target;

    target.mToolbar = ViewFinder.findViewAsType(source, ViewIds.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    DiscardedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
