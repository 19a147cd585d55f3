/*
 * Assigns the button row holder's Button from the inflated row by id, and clears it on unbind. A
 * missing view, or one that is not a Button, makes construction throw.
 */
package com.belbeza.lucid.mobile.app.views.menu;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.resources.ViewIds;

public class MenuAdapter$ButtonViewHolder_ViewBinding implements Unbinder {
  private MenuAdapter.ButtonViewHolder target;

  public MenuAdapter$ButtonViewHolder_ViewBinding(MenuAdapter.ButtonViewHolder target, View source) {
    this.target = target;

    target.button = Utils.findRequiredViewAsType(source, ViewIds.button, "field 'button'", Button.class);
  }

  @Override
  public void unbind() {
    MenuAdapter.ButtonViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
  }
}
