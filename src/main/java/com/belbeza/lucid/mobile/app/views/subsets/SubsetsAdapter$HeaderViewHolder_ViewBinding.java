/*
 * Sets a HeaderViewHolder's textView from the row view by id. The lookup throws if the view is
 * missing or is not a TextView.
 */
package com.belbeza.lucid.mobile.app.views.subsets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import app.resources.ViewIds;

import butterknife.internal.Utils;

public class SubsetsAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
    private SubsetsAdapter.HeaderViewHolder target;

    public SubsetsAdapter$HeaderViewHolder_ViewBinding(SubsetsAdapter.HeaderViewHolder target, View view) {
        this.target = target;

        target.textView = Utils.findRequiredViewAsType(view, ViewIds.textView, "field 'textView'", TextView.class);
    }
}
