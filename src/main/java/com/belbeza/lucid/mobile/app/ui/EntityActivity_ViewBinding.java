/*
 * Fills EntityActivity's four bound view fields from the source view; each is a required lookup,
 * and the quoted field name is passed to ViewFinder with it.
 */
package com.belbeza.lucid.mobile.app.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.resources.ViewIds;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import binding.ViewFinder;

public class EntityActivity_ViewBinding implements Unbinder {
  private EntityActivity target;

  public EntityActivity_ViewBinding(EntityActivity target, View source) {
    this.target = target;

    // The toolbar and floating button are looked up with their class, the two plain views by ID
    // only.
    target.mToolbar = ViewFinder.findRequiredViewAsType(source, ViewIds.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSearchToolbar = ViewFinder.findRequiredView(source, ViewIds.searchToolbar, "field 'mSearchToolbar'");
    target.mFab = ViewFinder.findRequiredViewAsType(source, ViewIds.fab, "field 'mFab'", FloatingActionButton.class);
    target.mFooterLayout = ViewFinder.findRequiredView(source, ViewIds.footerLayout, "field 'mFooterLayout'");
  }
}
