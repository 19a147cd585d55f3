/*
 * Assigns the link row holder's title text and icon views from the inflated row by id, and sets
 * them back to null on unbind. Construction throws if either id is missing or holds a view of the
 * wrong class.
 */
package com.belbeza.lucid.mobile.app.views.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.resources.ViewIds;

public class MenuAdapter$LinkViewHolder_ViewBinding implements Unbinder {
  private MenuAdapter.LinkViewHolder target;

  public MenuAdapter$LinkViewHolder_ViewBinding(MenuAdapter.LinkViewHolder target, View source) {
    this.target = target;

    target.textView1 = Utils.findRequiredViewAsType(source, ViewIds.text1, "field 'textView1'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, ViewIds.image, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    MenuAdapter.LinkViewHolder target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView1 = null;
    target.imageView = null;
  }
}
