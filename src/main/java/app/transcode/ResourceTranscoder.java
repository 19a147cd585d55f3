/*
 * A copy of Glide's transcoder contract: a Resource of type Z goes in, and a Resource of type R
 * comes out.
 */
package app.transcode;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

/**
 * Turns one Glide resource into another (Glide's ResourceTranscoder): Z in, R out.
 */
public interface ResourceTranscoder<Z, R> {

    /**
     * options carries the settings of the load that asked for the transcode.
     */
    Resource<R> transcode(Resource<Z> toTranscode, Options options);
}
