// Stand-in for com.bumptech.glide.util.ByteBufferUtil under its obfuscated name f3.a_2 (Glide 4): e(ByteBuffer) = toBytes.
package f3;

import java.nio.ByteBuffer;

public final class a_2 {
    private a_2() {
    }

    public static byte[] e(ByteBuffer buffer) {
        ByteBuffer copy = buffer.duplicate();
        copy.position(0);
        byte[] out = new byte[copy.limit()];
        copy.get(out);
        return out;
    }
}
