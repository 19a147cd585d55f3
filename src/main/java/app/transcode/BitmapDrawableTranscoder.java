package app.transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import f3.k_2;

import k2.i_2;

import m2.v_2;

import t2.u_2;

/**
 * Wraps a Bitmap resource as a BitmapDrawable that is tied to the Resources given at construction.
 */
public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
    private final Resources resources;

    public BitmapDrawableTranscoder(Resources resources) {
        this.resources = k_2.d(resources);
    }

    @Override
    public v_2<BitmapDrawable> transcode(v_2<Bitmap> toTranscode, i_2 options) {
        return u_2.e(resources, toTranscode);
    }
}
