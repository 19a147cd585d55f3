/*
 * Maps a layout id to a new binding object over the given view for the data-binding runtime. Only
 * the toolbar-fab-recycler and submission-item layouts are known, and any other id gets null.
 */
package com.belbeza.lucid.mobile.app;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import app.binding.SubmissionItemBinding;
import app.binding.ToolbarFabRecyclerBindingImpl;
import app.resources.LayoutIds;

/**
 * The app's data-binding layouts and the binding classes made for them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(Object bindingComponent, View view, int layoutId) {
        if (layoutId == LayoutIds.layoutToolbarFabRecycler) {
            return new ToolbarFabRecyclerBindingImpl(bindingComponent, view);
        }
        if (layoutId == LayoutIds.item_submission) {
            return new SubmissionItemBinding(bindingComponent, view);
        }
        return null;
    }
}
