// Stand-in for com.bumptech.glide.load.resource.bitmap.CenterCrop (Glide 4): scales to fill the size and crops the middle.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class CenterCrop extends BitmapTransformation {
    public CenterCrop() {
    }

    static Bitmap centerCrop(BitmapPool pool, Bitmap in, int width, int height) {
        if (in.getWidth() == width && in.getHeight() == height) {
            return in;
        }
        float scale;
        float dx = 0;
        float dy = 0;
        if (in.getWidth() * height > width * in.getHeight()) {
            scale = (float) height / in.getHeight();
            dx = (width - in.getWidth() * scale) * 0.5f;
        } else {
            scale = (float) width / in.getWidth();
            dy = (height - in.getHeight() * scale) * 0.5f;
        }
        Matrix m = new Matrix();
        m.setScale(scale, scale);
        m.postTranslate(dx + 0.5f, dy + 0.5f);
        // The result keeps the new bitmap's default alpha flag, whereas Glide's centerCrop copies
        // hasAlpha from the source.
        Bitmap out = pool.get(width, height, in.getConfig());
        new Canvas(out).drawBitmap(in, m, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
        return out;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return centerCrop(pool, toTransform, outWidth, outHeight);
    }
}
