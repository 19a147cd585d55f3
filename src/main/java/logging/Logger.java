/*
 * Gives the app one logging entry point: every level method formats its message through one helper
 * and writes it to android.util.Log. The short and alternate names (v, d, w, debugFormat,
 * logDebug, logTrace, logError) only forward to the level methods, so all output looks alike.
 */
package logging;

import android.util.Log;

/**
 * Static logger with printf-style messages, handed on to android.util.Log. A message whose format
 * does not fit its arguments is logged as it stands: logging never throws.
 */
public final class Logger {

    /**
     * Every line goes out under this one tag, whichever class logged it.
     */
    private static final String TAG = "Logger";

    private Logger() {
    }

    public static void verbose(String message, Object... args) {
        Log.v(TAG, format(message, args));
    }

    public static void debug(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void info(String message, Object... args) {
        Log.i(TAG, format(message, args));
    }

    public static void warn(String message, Object... args) {
        Log.w(TAG, format(message, args));
    }

    public static void error(String message, Object... args) {
        Log.e(TAG, format(message, args));
    }

    public static void error(Throwable error) {
        // String.valueOf turns a throwable without a message into the text null, and the stack
        // trace is still passed along.
        Log.e(TAG, String.valueOf(error.getMessage()), error);
    }

    public static void error(Throwable error, String message, Object... args) {
        Log.e(TAG, format(message, args), error);
    }

    public static void logError(Throwable error) {
        error(error);
    }

    public static void v(String message, Object... args) {
        verbose(message, args);
    }

    public static void d(String message, Object... args) {
        debug(message, args);
    }

    public static void w(String message, Object... args) {
        warn(message, args);
    }

    /** Same as debug (the startup screens' name). */
    public static void debugFormat(String message, Object... args) {
        debug(message, args);
    }

    /** Same as debug. */
    public static void logDebug(String message, Object... args) {
        debug(message, args);
    }

    /** Same as verbose (per-row traces). */
    public static void logTrace(String message, Object... args) {
        verbose(message, args);
    }

    private static String format(String message, Object... args) {
        // Without arguments the message is never run through String.format, so a literal percent
        // sign, as in 100%, is logged as written.
        if (args == null || args.length == 0) {
            return message;
        }
        try {
            return String.format(message, args);
        } catch (RuntimeException e) {
            return message;
        }
    }
}
