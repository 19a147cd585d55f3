// Stand-in for com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool (Glide 4): hands out bitmaps (here always new ones).
package com.bumptech.glide.load.engine.bitmap_recycle;

import android.graphics.Bitmap;

public interface BitmapPool {
    BitmapPool NONE = new BitmapPool() {
    };

    default Bitmap get(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config != null ? config : Bitmap.Config.ARGB_8888);
    }

    /**
     * Drops the bitmap, which a Glide pool would keep for reuse or recycle.
     */
    default void put(Bitmap bitmap) {
    }
}
