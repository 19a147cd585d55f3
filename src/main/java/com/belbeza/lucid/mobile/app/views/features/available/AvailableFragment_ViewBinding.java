/*
 * Fills AvailableFragment's filter bar and recycler view fields from the inflated root.
 * onCreateView uses both fields right after binding, so both must be set by the time bind returns.
 */
package com.belbeza.lucid.mobile.app.views.features.available;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import binding.ViewFinder;

import app.resources.ViewIds;

public class AvailableFragment_ViewBinding implements Unbinder {
  private AvailableFragment target;

  public AvailableFragment_ViewBinding(AvailableFragment target, View source) {
    this.target = target;

    target.mFilterView = ViewFinder.findRequiredView(source, ViewIds.feature_filter, "field 'mFilterView'", ViewGroup.class);
    target.mRecyclerView = ViewFinder.findRequiredView(source, ViewIds.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }
}
