// Stand-in for com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool under its obfuscated name n2.d_2 (Glide 4): hands out bitmaps (here always new ones).
package n2;

import android.graphics.Bitmap;

public interface d_2 {
    d_2 NONE = new d_2() {
    };

    default Bitmap get(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config != null ? config : Bitmap.Config.ARGB_8888);
    }

    default void put(Bitmap bitmap) {
    }
}
