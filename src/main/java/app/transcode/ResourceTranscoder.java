package app.transcode;

import k2.i_2;

import m2.v_2;

/**
 * Turns one Glide resource into another (Glide's ResourceTranscoder): Z in, R out.
 */
public interface ResourceTranscoder<Z, R> {

    v_2<R> transcode(v_2<Z> toTranscode, i_2 options);
}
