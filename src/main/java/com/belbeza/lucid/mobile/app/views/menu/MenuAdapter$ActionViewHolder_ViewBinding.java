/*
 * Assigns the action row holder's title, hint and icon views from the inflated row by id, and
 * nulls them on unbind. Each lookup throws when its id is missing from the row or holds a view of
 * another class.
 */
package com.belbeza.lucid.mobile.app.views.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.resources.ViewIds;

public class MenuAdapter$ActionViewHolder_ViewBinding implements Unbinder {
  private MenuAdapter.ActionViewHolder target;

  public MenuAdapter$ActionViewHolder_ViewBinding(MenuAdapter.ActionViewHolder target, View source) {
    this.target = target;

    target.textView1 = Utils.findRequiredViewAsType(source, ViewIds.text1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, ViewIds.text2, "field 'textView2'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, ViewIds.image, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    MenuAdapter.ActionViewHolder target = this.target;
    // target is nulled before the fields are, so a second unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView1 = null;
    target.textView2 = null;
    target.imageView = null;
  }
}
