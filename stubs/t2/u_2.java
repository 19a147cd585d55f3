// Stand-in for com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource under its obfuscated name t2.u_2 (Glide 4): e(Resources, bitmap resource) = obtain.
package t2;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import m2.v_2;

public final class u_2 implements v_2<BitmapDrawable> {
    private final Resources resources;
    private final v_2<Bitmap> bitmapResource;

    private u_2(Resources resources, v_2<Bitmap> bitmapResource) {
        this.resources = resources;
        this.bitmapResource = bitmapResource;
    }

    public static v_2<BitmapDrawable> e(Resources resources, v_2<Bitmap> bitmapResource) {
        return bitmapResource == null ? null : new u_2(resources, bitmapResource);
    }

    @Override
    public BitmapDrawable get() {
        return new BitmapDrawable(resources, bitmapResource.get());
    }

    @Override
    public void b() {
        bitmapResource.b();
    }
}
