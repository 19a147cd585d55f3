/*
 * Finds the ViewIds.toolbar view in the given source view and stores it in AvailableActivity's
 * mToolbar field, which setupToolbar hands to setSupportActionBar.
 */
package com.belbeza.lucid.mobile.app.views.features.available;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import binding.ViewFinder;

import app.resources.ViewIds;

public class AvailableActivity_ViewBinding implements Unbinder {
  private AvailableActivity target;

  public AvailableActivity_ViewBinding(AvailableActivity target, View source) {
    this.target = target;

    target.mToolbar = ViewFinder.findRequiredView(source, ViewIds.toolbar, "field 'mToolbar'", Toolbar.class);
  }
}
