/*
 * Assigns the header row holder's TextView from the inflated row by id, and clears the field on
 * unbind. Construction throws if the view is absent or is not a TextView.
 */
package com.belbeza.lucid.mobile.app.views.menu;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.resources.ViewIds;

public class MenuAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private MenuAdapter.HeaderViewHolder target;

  public MenuAdapter$HeaderViewHolder_ViewBinding(MenuAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, ViewIds.text, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    MenuAdapter.HeaderViewHolder target = this.target;
    // target is dropped before the field is cleared, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
