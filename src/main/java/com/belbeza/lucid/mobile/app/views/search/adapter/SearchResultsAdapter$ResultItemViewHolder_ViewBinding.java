/*
 * Attaches the result-row holder's name text, match-count text, image container and image view to
 * views looked up by id in the given root view. unbind clears those four fields. unbind can run
 * once per binding; a second call throws IllegalStateException because the stored target is
 * already null.
 */
package com.belbeza.lucid.mobile.app.views.search.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import binding.ViewFinder;

import app.resources.ViewIds;

public class SearchResultsAdapter$ResultItemViewHolder_ViewBinding implements Unbinder {
  private SearchResultsAdapter.ResultItemViewHolder target;

  @UiThread
  public SearchResultsAdapter$ResultItemViewHolder_ViewBinding(SearchResultsAdapter.ResultItemViewHolder target,
      View source) {
    this.target = target;

    target.itemName = ViewFinder.findRequiredViewAsType(source, ViewIds.itemName, "field 'itemName'", TextView.class);
    target.matchCount = ViewFinder.findRequiredViewAsType(source, ViewIds.matchCount, "field 'matchCount'", TextView.class);
    // The image container is typed as a plain ViewGroup because the adapter only toggles its
    // visibility.
    target.imageLayout = ViewFinder.findRequiredViewAsType(source, ViewIds.imageLayout, "field 'imageLayout'", ViewGroup.class);
    target.imageView = ViewFinder.findRequiredViewAsType(source, ViewIds.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultsAdapter.ResultItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before the fields is what makes a repeated unbind detectable.
    this.target = null;

    target.itemName = null;
    target.matchCount = null;
    target.imageLayout = null;
    target.imageView = null;
  }
}
