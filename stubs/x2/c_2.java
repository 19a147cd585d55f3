// Stand-in for com.bumptech.glide.load.resource.gif.GifDrawable under its obfuscated name x2.c_2 (Glide 4): a Drawable over GIF bytes; c() = getBuffer (frames are not animated).
package x2;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.nio.ByteBuffer;

public class c_2 extends Drawable {
    private final ByteBuffer buffer;

    public c_2(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    public ByteBuffer c() {
        return buffer.asReadOnlyBuffer();
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
