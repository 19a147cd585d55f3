package app.transcode;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import k2.i_2;

import m2.v_2;

public class BitmapBytesEncoder implements ResourceTranscoder<Bitmap, byte[]> {
    private final Bitmap.CompressFormat format;
    private final int quality;

    public BitmapBytesEncoder() {
        // Defaults to JPEG at quality 100. JPEG keeps no alpha channel.
        this(Bitmap.CompressFormat.JPEG, 100);
    }

    public BitmapBytesEncoder(Bitmap.CompressFormat format, int quality) {
        this.format = format;
        this.quality = quality;
    }

    @Override
    public v_2<byte[]> transcode(v_2<Bitmap> toTranscode, i_2 options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // Quality is passed through unchanged. The platform expects 0 to 100 and ignores it for
        // lossless formats.
        toTranscode.get().compress(format, quality, os);
        toTranscode.b();
        return new u2.b_2(os.toByteArray());
    }
}
