/*
 * Closes Closeables while tolerating null: close skips a null target and passes an IOException on,
 * while closeQuietly swallows it.
 */
package util;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtils {

    private IoUtils() {
    }

    /** Closes the target, if any, ignoring a failure. */
    public static void closeQuietly(Closeable target) {
        try {
            close(target);
        } catch (IOException ignored) {
        }
    }

    public static void close(Closeable target) throws IOException {
        if (target != null) {
            target.close();
        }
    }
}
