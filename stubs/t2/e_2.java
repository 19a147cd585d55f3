// Stand-in for com.bumptech.glide.load.resource.bitmap.BitmapResource under its obfuscated name t2.e_2 (Glide 4): e(Bitmap, pool) = obtain.
package t2;

import android.graphics.Bitmap;

import m2.v_2;
import n2.d_2;

public class e_2 implements v_2<Bitmap> {
    private final Bitmap bitmap;
    private final d_2 pool;

    public e_2(Bitmap bitmap, d_2 pool) {
        this.bitmap = bitmap;
        this.pool = pool;
    }

    public static e_2 e(Bitmap bitmap, d_2 pool) {
        return bitmap == null ? null : new e_2(bitmap, pool);
    }

    @Override
    public Bitmap get() {
        return bitmap;
    }

    @Override
    public void b() {
        if (pool != null) {
            pool.put(bitmap);
        }
    }
}
