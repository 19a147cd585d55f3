/*
 * Attaches the header holder's three text fields to views looked up by id in the given root view,
 * and detaches them again. The constructor fills the fields. unbind clears them and may succeed
 * only once per binding.
 */
package com.belbeza.lucid.mobile.app.views.search.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import binding.ViewFinder;

import app.resources.ViewIds;

public class SearchResultsAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private SearchResultsAdapter.HeaderViewHolder target;

  @UiThread
  public SearchResultsAdapter$HeaderViewHolder_ViewBinding(SearchResultsAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // Each lookup gets a description string naming the field it fills, and the cast type must
    // match that field's declared type.
    target.searchTerm = ViewFinder.findRequiredViewAsType(source, ViewIds.searchTerm, "field 'searchTerm'", TextView.class);
    target.skippedWords = ViewFinder.findRequiredViewAsType(source, ViewIds.skippedWords, "field 'skippedWords'", TextView.class);
    target.resultsCount = ViewFinder.findRequiredViewAsType(source, ViewIds.resultsCount, "field 'resultsCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultsAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping this reference first means any later unbind call sees null and throws instead of
    // clearing again.
    this.target = null;

    target.searchTerm = null;
    target.skippedWords = null;
    target.resultsCount = null;
  }
}
