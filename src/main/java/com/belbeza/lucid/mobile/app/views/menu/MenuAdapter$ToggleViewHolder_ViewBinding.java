/*
 * Assigns the toggle row holder's title, hint and SwitchCompat from the inflated row by id, and
 * nulls all three on unbind. The layout must contain each id with a matching view class, or
 * construction throws.
 */
package com.belbeza.lucid.mobile.app.views.menu;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.resources.ViewIds;

public class MenuAdapter$ToggleViewHolder_ViewBinding implements Unbinder {
  private MenuAdapter.ToggleViewHolder target;

  public MenuAdapter$ToggleViewHolder_ViewBinding(MenuAdapter.ToggleViewHolder target, View source) {
    this.target = target;

    target.textView1 = Utils.findRequiredViewAsType(source, ViewIds.text1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, ViewIds.text2, "field 'textView2'", TextView.class);
    target.toggle = Utils.findRequiredViewAsType(source, ViewIds.toggle, "field 'toggle'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    MenuAdapter.ToggleViewHolder target = this.target;
    // target is cleared first, so unbinding the same binding twice throws instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView1 = null;
    target.textView2 = null;
    target.toggle = null;
  }
}
