package app.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import k2.i_2;

import m2.v_2;

/**
 * Chooses an encoder by the runtime type of the drawable. Only BitmapDrawable and x2.c_2 are
 * encoded.
 */
public final class DrawableBytesEncoder implements ResourceTranscoder<Drawable, byte[]> {
    private final n2.d_2 bitmapPool;
    private final ResourceTranscoder<Bitmap, byte[]> bitmapEncoder;
    private final ResourceTranscoder<x2.c_2, byte[]> gifEncoder;

    public DrawableBytesEncoder(n2.d_2 bitmapPool, ResourceTranscoder<Bitmap, byte[]> bitmapEncoder,
                                ResourceTranscoder<x2.c_2, byte[]> gifEncoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapEncoder = bitmapEncoder;
        this.gifEncoder = gifEncoder;
    }

    @Override
    public v_2<byte[]> transcode(v_2<Drawable> toEncode, i_2 options) {
        Drawable drawable = toEncode.get();
        if (drawable instanceof BitmapDrawable) {
            // The Bitmap is taken out of the drawable and wrapped again with the pool, because the
            // bitmap encoder takes a Bitmap resource and not a drawable one.
            return bitmapEncoder.transcode(t2.e_2.e(((BitmapDrawable) drawable).getBitmap(), bitmapPool), options);
        } else if (drawable instanceof x2.c_2) {
            return gifEncoder.transcode(castToGif(toEncode), options);
        }
        // Any other Drawable subclass gives null, so callers must handle a null result.
        return null;
    }

    private static v_2<x2.c_2> castToGif(v_2<Drawable> toCast) {
        // Only called after the drawable was checked to be a GIF drawable.
        return (v_2<x2.c_2>) (v_2) toCast;
    }
}
