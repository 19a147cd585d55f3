// Stand-in for com.bumptech.glide.request.target.CustomTarget (Glide 4): a target of a fixed size; subclasses take the resource in onResourceReady.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;

public abstract class CustomTarget<Z> implements Target<Z> {
    private final int width;
    private final int height;

    public CustomTarget() {
        this(SIZE_ORIGINAL, SIZE_ORIGINAL);
    }

    public CustomTarget(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final void getSize(SizeReadyCallback cb) {
        cb.onSizeReady(width, height);
    }

    /**
     * Empty here, whereas in Glide onResourceReady is abstract and every subclass must implement
     * it.
     */
    public void onResourceReady(Z resource, Transition<? super Z> transition) {
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
