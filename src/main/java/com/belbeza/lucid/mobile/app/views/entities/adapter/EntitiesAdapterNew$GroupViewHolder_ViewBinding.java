/*
 * Fills a GroupViewHolder's four fields from its item view by id. Every lookup is required, so
 * both group layouts must contain the image layout, thumbnail and both name views, even though
 * bindGroup always hides the image layout.
 */
package com.belbeza.lucid.mobile.app.views.entities.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.resources.ViewIds;

public class EntitiesAdapterNew$GroupViewHolder_ViewBinding implements Unbinder
{
    private EntitiesAdapterNew.GroupViewHolder target;

    public EntitiesAdapterNew$GroupViewHolder_ViewBinding(EntitiesAdapterNew.GroupViewHolder target, View view)
    {
        this.target = target;

        // The image layout is bound for groups too, because createGroupHolder attaches the image
        // click listener to it.
        target.imageLayout = Utils.findRequiredViewAsType(view, ViewIds.entityLayout,
            "field 'imageLayout'", ViewGroup.class);
        target.imageView = Utils.findRequiredViewAsType(view, ViewIds.thumbnailView,
            "field 'imageView'", ImageView.class);
        target.itemName = Utils.findRequiredViewAsType(view, ViewIds.itemName,
            "field 'itemName'", TextView.class);
        target.otherName = Utils.findRequiredViewAsType(view, ViewIds.otherName,
            "field 'otherName'", TextView.class);
    }
}
