/*
 * Identifies Glide requests by a single long time, so equal times share a cache entry and
 * different times get distinct ones.
 */
package signature;

import com.bumptech.glide.load.Key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * A Glide signature made from a time: requests with different times are cached apart, so a file
 * that may have changed is read again.
 */
public class TimeSignature implements Key {

    private final long time;

    public TimeSignature(long time) {
        this.time = time;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The time is written as its 8 bytes (Long.SIZE / Byte.SIZE = 64 / 8), big-endian by
        // ByteBuffer's default, so the digest depends on it alone.
        messageDigest.update(ByteBuffer.allocate(Long.SIZE / Byte.SIZE).putLong(time).array());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TimeSignature && ((TimeSignature) o).time == time;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(time);
    }

    @Override
    public String toString() {
        return "TimeSignature{time=" + time + "}";
    }
}
