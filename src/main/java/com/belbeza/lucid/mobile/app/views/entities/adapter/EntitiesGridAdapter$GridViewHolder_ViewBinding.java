/*
 * Binds the grid view holder's two views from an inflated item view and clears them again. The
 * constructor looks each view up by id and expected type and stores it in the holder's fields.
 * unbind may run only once: a second call finds the target already null and throws
 * IllegalStateException.
 */
package com.belbeza.lucid.mobile.app.views.entities.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;

import binding.ViewFinder;

import app.resources.ViewIds;

public class EntitiesGridAdapter$GridViewHolder_ViewBinding implements Unbinder {
  private EntitiesGridAdapter.GridViewHolder target;

  public EntitiesGridAdapter$GridViewHolder_ViewBinding(EntitiesGridAdapter.GridViewHolder target,
      View source) {
    this.target = target;

    target.imageLayout = ViewFinder.findViewAsType(source, ViewIds.imageLayout, "field 'imageLayout'", ViewGroup.class);
    target.imageView = ViewFinder.findViewAsType(source, ViewIds.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    EntitiesGridAdapter.GridViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageLayout = null;
    target.imageView = null;
  }
}
