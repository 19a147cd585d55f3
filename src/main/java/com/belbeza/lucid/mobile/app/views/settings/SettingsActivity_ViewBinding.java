/*
 * Fills the settings screen's container, toolbar and list fields by looking each view up by id
 * under the given root and casting it to the field's type.
 */
package com.belbeza.lucid.mobile.app.views.settings;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import binding.ViewFinder;

import app.resources.ViewIds;

public class SettingsActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields the constructor fills.
     */
    private SettingsActivity activity;

    public SettingsActivity_ViewBinding(SettingsActivity activity, View view) {
        this.activity = activity;
        activity.mContainer = ViewFinder.findViewAsType(view, ViewIds.container, "field 'mContainer'", ViewGroup.class);
        activity.mToolbar = ViewFinder.findViewAsType(view, ViewIds.toolbar, "field 'mToolbar'", Toolbar.class);
        activity.mRecyclerView = ViewFinder.findViewAsType(view, ViewIds.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

}
