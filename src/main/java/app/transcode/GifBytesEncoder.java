package app.transcode;

import java.nio.ByteBuffer;

import k2.i_2;

import m2.v_2;

public class GifBytesEncoder implements ResourceTranscoder<x2.c_2, byte[]> {

    @Override
    public v_2<byte[]> transcode(v_2<x2.c_2> toTranscode, i_2 options) {
        // The bytes come straight from the buffer returned by c(). No frames are re-encoded here.
        ByteBuffer data = toTranscode.get().c();
        return new u2.b_2(f3.a_2.e(data));
    }

}
