// Stand-in for com.bumptech.glide.load.resource.bitmap.FitCenter (Glide 4): the whole image scaled to fit the size.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class FitCenter extends BitmapTransformation {
    public FitCenter() {
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        float scale = Math.min((float) outWidth / toTransform.getWidth(), (float) outHeight / toTransform.getHeight());
        int w = Math.max(1, Math.round(toTransform.getWidth() * scale));
        int h = Math.max(1, Math.round(toTransform.getHeight() * scale));
        if (w == toTransform.getWidth() && h == toTransform.getHeight()) {
            return toTransform;
        }
        // Scales with createScaledBitmap and ignores the pool, where Glide draws into a pooled
        // bitmap.
        return Bitmap.createScaledBitmap(toTransform, w, h, true);
    }
}
