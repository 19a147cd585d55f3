/*
 * Static helpers that pass a tag and message straight to android.util.Log at debug, error, info,
 * verbose or warn level.
 */
package util;

import android.util.Log;

/**
 * Thin wrapper around the Android log.
 */
public class AppLogger {

    public static void debug(String TAG, String msg) {
        Log.d(TAG, msg);
    }

    public static void error(String TAG, String msg) {
        Log.e(TAG, msg);
    }

    /**
     * The Throwable goes to Log.e as well, so its stack trace is logged with the message.
     */
    public static void error(String TAG, String msg, Throwable err) {
        Log.e(TAG, msg, err);
    }

    public static void info(String TAG, String msg) {
        Log.i(TAG, msg);
    }

    public static void verbose(String TAG, String msg) {
        Log.v(TAG, msg);
    }

    public static void warn(String TAG, String msg) {
        Log.w(TAG, msg);
    }
}
