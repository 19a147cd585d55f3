package app.transcode;

import java.nio.ByteBuffer;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.ByteBufferUtil;

public class GifBytesEncoder implements ResourceTranscoder<GifDrawable, byte[]> {

    @Override
    public Resource<byte[]> transcode(Resource<GifDrawable> toTranscode, Options options) {
        // The bytes come straight from the buffer returned by getBuffer(). No frames are re-encoded here.
        ByteBuffer data = toTranscode.get().getBuffer();
        return new BytesResource(ByteBufferUtil.toBytes(data));
    }

}
