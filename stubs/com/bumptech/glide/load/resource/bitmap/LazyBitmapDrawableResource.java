// Stand-in for com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource (Glide 4): a bitmap resource shown as a BitmapDrawable.
package com.bumptech.glide.load.resource.bitmap;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.engine.Resource;

public final class LazyBitmapDrawableResource implements Resource<BitmapDrawable> {
    private final Resources resources;
    private final Resource<Bitmap> bitmapResource;

    private LazyBitmapDrawableResource(Resources resources, Resource<Bitmap> bitmapResource) {
        // Null resources are accepted here; Glide's constructor rejects a null of either argument
        // with NullPointerException.
        this.resources = resources;
        this.bitmapResource = bitmapResource;
    }

    public static Resource<BitmapDrawable> obtain(Resources resources, Resource<Bitmap> bitmapResource) {
        return bitmapResource == null ? null : new LazyBitmapDrawableResource(resources, bitmapResource);
    }

    @Override
    public BitmapDrawable get() {
        return new BitmapDrawable(resources, bitmapResource.get());
    }

    @Override
    public void recycle() {
        bitmapResource.recycle();
    }
}
