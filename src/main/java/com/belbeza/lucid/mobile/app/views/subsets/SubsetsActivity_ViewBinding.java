/*
 * Fills a SubsetsActivity's view fields by looking up ids under the given root view, and routes
 * clicks on the apply button to onViewClicked. Each lookup throws if the id is missing or the view
 * has a different type, so the layout must contain all five views. The button is looked up once
 * and used for both the field and the click listener.
 */
package com.belbeza.lucid.mobile.app.views.subsets;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import app.resources.ViewIds;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SubsetsActivity_ViewBinding implements Unbinder {
    private SubsetsActivity target;

    /**
     * Keeps the apply button that carries the click listener.
     */
    private View actionView;

    public SubsetsActivity_ViewBinding(SubsetsActivity target, View view) {
        this.target = target;

        target.mContainer = Utils.findRequiredViewAsType(view, ViewIds.container, "field 'mContainer'", ViewGroup.class);
        target.mToolbar = Utils.findRequiredViewAsType(view, ViewIds.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTabLayout = Utils.findRequiredViewAsType(view, ViewIds.tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(view, ViewIds.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // Reuses the view variable for the apply button, so the listener below is set on the
        // button and not on the root.
        view = Utils.findRequiredView(view, ViewIds.applyButton, "field 'mApplyButton' and method 'onViewClicked'");
        target.mApplyButton = Utils.castView(view, ViewIds.applyButton, "field 'mApplyButton'", Button.class);
        actionView = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double
        // tap on apply calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }
}
