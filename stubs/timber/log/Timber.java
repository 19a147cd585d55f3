// Stand-in for timber.log.Timber: its static logging facade, d = debug, v = verbose, i = info,
// w = warn, e = error. Hands on to android.util.Log; a bad format never throws.
package timber.log;

import android.util.Log;

public final class Timber {
    /**
     * Logs under this fixed tag even with no tree planted, unlike Timber, which logs only through
     * planted trees.
     */
    private static final String TAG = "Timber";

    private Timber() {
    }

    public static void d(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void v(String message, Object... args) {
        Log.v(TAG, format(message, args));
    }

    public static void i(String message, Object... args) {
        Log.i(TAG, format(message, args));
    }

    public static void w(String message, Object... args) {
        Log.w(TAG, format(message, args));
    }

    public static void e(Throwable t, String message, Object... args) {
        Log.e(TAG, format(message, args), t);
    }

    public static void e(Throwable t) {
        Log.e(TAG, String.valueOf(t.getMessage()), t);
    }

    private static String format(String message, Object... args) {
        try {
            return args == null || args.length == 0 ? message : String.format(message, args);
        } catch (RuntimeException e) {
            return message;
        }
    }
}
