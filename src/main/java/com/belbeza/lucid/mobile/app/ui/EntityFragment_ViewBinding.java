/*
 * Binds and unbinds the seven view fields of EntityFragment. The constructor, run when
 * ButterKnife.bind is called, finds each required view in the inflated layout by id and expected
 * type and assigns it; unbind later nulls every field and forgets the fragment.
 */
package com.belbeza.lucid.mobile.app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import binding.ViewFinder;

import app.resources.ViewIds;

public class EntityFragment_ViewBinding implements Unbinder {
  private EntityFragment target;

  public EntityFragment_ViewBinding(EntityFragment target, View source) {
    this.target = target;

    // The quoted field name travels with each lookup so a missing or mistyped view can be named.
    target.mScrollView = ViewFinder.findRequiredViewAsType(source, ViewIds.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mGalleryContainer = ViewFinder.findRequiredViewAsType(source, ViewIds.galleryContainer, "field 'mGalleryContainer'", ViewGroup.class);
    target.mTitleLayout = ViewFinder.findRequiredViewAsType(source, ViewIds.titleLayout, "field 'mTitleLayout'", ViewGroup.class);
    target.mName = ViewFinder.findRequiredViewAsType(source, ViewIds.name, "field 'mName'", TextView.class);
    target.mOtherName = ViewFinder.findRequiredViewAsType(source, ViewIds.otherName, "field 'mOtherName'", TextView.class);
    target.mDiscardedLayout = ViewFinder.findRequiredViewAsType(source, ViewIds.discardedLayout, "field 'mDiscardedLayout'", ViewGroup.class);
    target.mWebView = ViewFinder.findRequiredViewAsType(source, ViewIds.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    EntityFragment target = this.target;
    // target is cleared first, so a second unbind call reaches this throw instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.mGalleryContainer = null;
    target.mTitleLayout = null;
    target.mName = null;
    target.mOtherName = null;
    target.mDiscardedLayout = null;
    target.mWebView = null;
  }
}
