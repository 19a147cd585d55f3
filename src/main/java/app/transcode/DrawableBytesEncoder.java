/*
 * Turns a Glide drawable resource into bytes by handing it to one of two injected transcoders. A
 * bitmap drawable has its bitmap rewrapped in a new resource tied to the bitmap pool before the
 * bitmap transcoder sees it, while a GIF drawable is passed through as the very same resource
 * under a narrower generic type.
 */
package app.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * Chooses an encoder by the runtime type of the drawable. Only BitmapDrawable and GifDrawable are
 * encoded.
 */
public final class DrawableBytesEncoder implements ResourceTranscoder<Drawable, byte[]> {
    private final BitmapPool bitmapPool;
    private final ResourceTranscoder<Bitmap, byte[]> bitmapEncoder;
    private final ResourceTranscoder<GifDrawable, byte[]> gifEncoder;

    public DrawableBytesEncoder(BitmapPool bitmapPool, ResourceTranscoder<Bitmap, byte[]> bitmapEncoder,
                                ResourceTranscoder<GifDrawable, byte[]> gifEncoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapEncoder = bitmapEncoder;
        this.gifEncoder = gifEncoder;
    }

    @Override
    public Resource<byte[]> transcode(Resource<Drawable> toEncode, Options options) {
        Drawable drawable = toEncode.get();
        if (drawable instanceof BitmapDrawable) {
            // A new resource is created around the drawable's bitmap, with the pool used when that
            // resource is recycled; the original drawable resource itself is not passed on.
            return bitmapEncoder.transcode(BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), bitmapPool), options);
        } else if (drawable instanceof GifDrawable) {
            return gifEncoder.transcode(castToGif(toEncode), options);
        }
        // Null is the result for every other drawable type, so callers must check for it before
        // reading bytes.
        return null;
    }

    private static Resource<GifDrawable> castToGif(Resource<Drawable> toCast) {
        // Only called after the drawable was checked to be a GIF drawable.
        return (Resource<GifDrawable>) (Resource) toCast;
    }
}
