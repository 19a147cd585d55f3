/*
 * Fills an EntityViewHolder's fields from its item view by id. Only icon uses an optional lookup,
 * so a layout without the attribute icon leaves it null, and bindEntity checks for that before
 * using it. Every other lookup is required and fails if its id is missing, so both entity layouts
 * chosen in onCreateViewHolder must contain those five views.
 */
package com.belbeza.lucid.mobile.app.views.entities.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.resources.ViewIds;

public class EntitiesAdapterNew$EntityViewHolder_ViewBinding implements Unbinder
{
    private EntitiesAdapterNew.EntityViewHolder target;

    public EntitiesAdapterNew$EntityViewHolder_ViewBinding(EntitiesAdapterNew.EntityViewHolder target, View view)
    {
        this.target = target;

        target.imageLayout = Utils.findRequiredViewAsType(view, ViewIds.entityLayout,
            "field 'imageLayout'", ViewGroup.class);
        target.imageView = Utils.findRequiredViewAsType(view, ViewIds.thumbnailView,
            "field 'imageView'", ImageView.class);
        target.icon = Utils.findOptionalViewAsType(view, ViewIds.attributeIcon,
            "field 'icon'", ImageView.class);
        target.textLayout = Utils.findRequiredViewAsType(view, ViewIds.textLayout,
            "field 'textLayout'", ViewGroup.class);
        target.itemName = Utils.findRequiredViewAsType(view, ViewIds.itemName,
            "field 'itemName'", TextView.class);
        target.otherName = Utils.findRequiredViewAsType(view, ViewIds.otherName,
            "field 'otherName'", TextView.class);
    }
}
