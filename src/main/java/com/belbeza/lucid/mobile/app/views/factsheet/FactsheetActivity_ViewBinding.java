/*
 * Finds the ViewIds.toolbar view in the given source view and stores it in the activity's mToolbar
 * field, which setupToolbar then passes to setSupportActionBar.
 */
package com.belbeza.lucid.mobile.app.views.factsheet;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import binding.ViewFinder;

import app.resources.ViewIds;

public class FactsheetActivity_ViewBinding implements Unbinder {
  private FactsheetActivity target;

  public FactsheetActivity_ViewBinding(FactsheetActivity target, View source) {
    this.target = target;

    target.mToolbar = ViewFinder.findRequiredView(source, ViewIds.toolbar, "field 'mToolbar'", Toolbar.class);
  }
}
