/*
 * Fills SearchActivity's five bound view fields by looking up each id in the source view and
 * casting it to the field's type, which is the binding ButterKnife applies for that activity.
 */
package com.belbeza.lucid.mobile.app.views.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.resources.ViewIds;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;

        // Each quoted string names the field so that, if its view is missing or has another type,
        // the lookup fails with a message naming that field.
        target.mSearchToolbar = Utils.findRequiredViewAsType(source, ViewIds.search_toolbar, "field 'mSearchToolbar'", ViewGroup.class);
        target.mSearchView = Utils.findRequiredViewAsType(source, ViewIds.search_view, "field 'mSearchView'", SearchView.class);
        target.mBackButton = Utils.findRequiredViewAsType(source, ViewIds.back_button, "field 'mBackButton'", ImageButton.class);
        target.mOptionsButton = Utils.findRequiredViewAsType(source, ViewIds.options_button, "field 'mOptionsButton'", ImageButton.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, ViewIds.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

}
