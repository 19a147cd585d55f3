/*
 * Fills a SubsetViewHolder's container, textView and checkBox by id from the row view. Each lookup
 * throws on a missing id or a view of a different type.
 */
package com.belbeza.lucid.mobile.app.views.subsets;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import app.resources.ViewIds;

import butterknife.internal.Utils;

public class SubsetsAdapter$SubsetViewHolder_ViewBinding implements Unbinder {
    private SubsetsAdapter.SubsetViewHolder target;

    public SubsetsAdapter$SubsetViewHolder_ViewBinding(SubsetsAdapter.SubsetViewHolder target, View view) {
        this.target = target;

        target.container = Utils.findRequiredViewAsType(view, ViewIds.container, "field 'container'", ViewGroup.class);
        target.textView = Utils.findRequiredViewAsType(view, ViewIds.textView, "field 'textView'", TextView.class);
        // checkBox is an ImageView rather than a CheckBox; the adapter shows the ticked state by
        // swapping its drawable.
        target.checkBox = Utils.findRequiredViewAsType(view, ViewIds.checkBox, "field 'checkBox'", ImageView.class);
    }
}
