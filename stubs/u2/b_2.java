// Stand-in for com.bumptech.glide.load.resource.bytes.BytesResource under its obfuscated name u2.b_2 (Glide 4).
package u2;

import m2.v_2;

public class b_2 implements v_2<byte[]> {
    private final byte[] bytes;

    public b_2(byte[] bytes) {
        if (bytes == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.bytes = bytes;
    }

    @Override
    public byte[] get() {
        return bytes;
    }

    @Override
    public void b() {
    }
}
