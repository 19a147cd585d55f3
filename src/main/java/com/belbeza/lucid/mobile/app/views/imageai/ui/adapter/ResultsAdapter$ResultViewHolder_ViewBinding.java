/*
 * Looks up the four views of a result row inside the source view and stores them in the holder's
 * fields, so binding needs no further lookups. Each lookup uses findRequiredViewAsType, which
 * throws when an id is absent or the view has another type, naming the quoted field in the
 * message.
 */
package com.belbeza.lucid.mobile.app.views.imageai.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.resources.ViewIds;

public class ResultsAdapter$ResultViewHolder_ViewBinding implements Unbinder {
  private ResultsAdapter.ResultViewHolder target;

  public ResultsAdapter$ResultViewHolder_ViewBinding(final ResultsAdapter.ResultViewHolder target,
      final View source) {
    this.target = target;
    target.imageLayout = Utils.findRequiredViewAsType(source, ViewIds.imageLayout, "field 'imageLayout'", ViewGroup.class);
    target.imageView = Utils.findRequiredViewAsType(source, ViewIds.imageView, "field 'imageView'", ImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, ViewIds.itemName, "field 'itemName'", TextView.class);
    target.otherName = Utils.findRequiredViewAsType(source, ViewIds.otherName, "field 'otherName'", TextView.class);
  }
}
