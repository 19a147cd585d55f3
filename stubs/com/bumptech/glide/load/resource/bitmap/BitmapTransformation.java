// Stand-in for com.bumptech.glide.load.resource.bitmap.BitmapTransformation (Glide 4): base of bitmap transformations; subclasses implement transform(pool, bitmap, w, h).
package com.bumptech.glide.load.resource.bitmap;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.target.Target;

import java.security.MessageDigest;

import m2.v_2;
import n2.d_2;
import t2.e_2;

public abstract class BitmapTransformation implements Transformation<Bitmap> {
    @Override
    public final v_2<Bitmap> transform(Context context, v_2<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap toTransform = resource.get();
        int w = outWidth == Target.SIZE_ORIGINAL || outWidth <= 0 ? toTransform.getWidth() : outWidth;
        int h = outHeight == Target.SIZE_ORIGINAL || outHeight <= 0 ? toTransform.getHeight() : outHeight;
        Bitmap transformed = transform(d_2.NONE, toTransform, w, h);
        return transformed == toTransform ? resource : e_2.e(transformed, d_2.NONE);
    }

    protected abstract Bitmap transform(d_2 pool, Bitmap toTransform, int outWidth, int outHeight);

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(getClass().getName().getBytes(CHARSET));
    }
}
