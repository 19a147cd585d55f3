package com.belbeza.lucid.mobile.app.views.subsets;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import app.resources.ViewIds;

import d2.b_2;
import d2.c_2;

public class SubsetsActivity_ViewBinding implements Unbinder {
    private SubsetsActivity target;

    private View actionView;

    /**
     * Fills the activity's bound fields from the root view, keyed by ViewIds. onCreate uses them
     * right after ButterKnife.bind.
     */
    public SubsetsActivity_ViewBinding(SubsetsActivity target, View view) {
        this.target = target;

        target.mContainer = c_2.d(view, ViewIds.container, "field 'mContainer'", ViewGroup.class);
        target.mToolbar = c_2.d(view, ViewIds.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTabLayout = c_2.d(view, ViewIds.tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mRecyclerView = c_2.d(view, ViewIds.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // The Apply button is both a bound field and the click source.
        view = c_2.c(view, ViewIds.applyButton, "field 'mApplyButton' and method 'onViewClicked'");
        target.mApplyButton = c_2.a(view, ViewIds.applyButton, "field 'mApplyButton'", Button.class);
        actionView = view;
        // Clicks are passed to onViewClicked, which acts only on the Apply button's id.
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }
}
