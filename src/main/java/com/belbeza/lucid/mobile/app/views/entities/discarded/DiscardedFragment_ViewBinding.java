/*
 * Finds the RecyclerView by id in the fragment's root view and assigns it to mRecyclerView. unbind
 * nulls that field and throws IllegalStateException if the bindings were already cleared.
 */
package com.belbeza.lucid.mobile.app.views.entities.discarded;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import binding.ViewFinder;

import app.resources.ViewIds;

public class DiscardedFragment_ViewBinding implements Unbinder {
  private DiscardedFragment target;

  public DiscardedFragment_ViewBinding(DiscardedFragment target, View source) {
    this.target = target;

    target.mRecyclerView = ViewFinder.findViewAsType(source, ViewIds.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DiscardedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
