// Stand-in for com.bumptech.glide.load.resource.bitmap.BitmapTransformation (Glide 4): base of bitmap transformations; subclasses implement transform(pool, bitmap, w, h).
package com.bumptech.glide.load.resource.bitmap;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.target.Target;

import java.security.MessageDigest;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public abstract class BitmapTransformation implements Transformation<Bitmap> {
    @Override
    public final Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap toTransform = resource.get();
        // Any size of zero or less becomes the bitmap's own size here, whereas Glide throws unless
        // each size is positive or SIZE_ORIGINAL. The pool is always NONE, not Glide's shared
        // pool.
        int w = outWidth == Target.SIZE_ORIGINAL || outWidth <= 0 ? toTransform.getWidth() : outWidth;
        int h = outHeight == Target.SIZE_ORIGINAL || outHeight <= 0 ? toTransform.getHeight() : outHeight;
        Bitmap transformed = transform(BitmapPool.NONE, toTransform, w, h);
        return transformed == toTransform ? resource : BitmapResource.obtain(transformed, BitmapPool.NONE);
    }

    protected abstract Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight);

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(getClass().getName().getBytes(CHARSET));
    }
}
