package com.belbeza.lucid.mobile.app.views.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import d2.c_2;

import app.resources.ViewIds;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;

        target.mSearchToolbar = c_2.d(source, ViewIds.search_toolbar, "field 'mSearchToolbar'", ViewGroup.class);
        target.mSearchView = c_2.d(source, ViewIds.search_view, "field 'mSearchView'", SearchView.class);
        target.mBackButton = c_2.d(source, ViewIds.back_button, "field 'mBackButton'", ImageButton.class);
        target.mOptionsButton = c_2.d(source, ViewIds.options_button, "field 'mOptionsButton'", ImageButton.class);
        target.mRecyclerView = c_2.d(source, ViewIds.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

}
