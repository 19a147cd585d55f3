/*
 * Binds ImageGridFragment's recycler view field from its inflated layout, and clears it again in
 * unbind. A second unbind throws, because the target reference is cleared on the first call.
 */
package com.belbeza.lucid.mobile.app.views.images.grid;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.resources.ViewIds;

public class ImageGridFragment_ViewBinding implements Unbinder {
    private ImageGridFragment target;

    public ImageGridFragment_ViewBinding(ImageGridFragment target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id, or if that view is not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, ViewIds.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ImageGridFragment target = this.target;
        // The target is nulled below, so this detects a repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
