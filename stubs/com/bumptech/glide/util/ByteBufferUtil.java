// Stand-in for com.bumptech.glide.util.ByteBufferUtil (Glide 4): copies a buffer into bytes.
package com.bumptech.glide.util;

import java.nio.ByteBuffer;

public final class ByteBufferUtil {
    private ByteBufferUtil() {
    }

    public static byte[] toBytes(ByteBuffer buffer) {
        // Always copies, whereas Glide may return the backing array itself.
        ByteBuffer copy = buffer.duplicate();
        copy.position(0);
        byte[] out = new byte[copy.limit()];
        copy.get(out);
        return out;
    }
}
