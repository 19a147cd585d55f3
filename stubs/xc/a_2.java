// Stand-in for Timber's static logging facade (obfuscated as xc.a_2): d = debug, j = verbose,
// h = info, k = warn, g = error. Hands on to android.util.Log; a bad format never throws.
package xc;

import android.util.Log;

public final class a_2 {
    private static final String TAG = "a_2";

    private a_2() {
    }

    public static void d(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void j(String message, Object... args) {
        Log.v(TAG, format(message, args));
    }

    public static void h(String message, Object... args) {
        Log.i(TAG, format(message, args));
    }

    public static void k(String message, Object... args) {
        Log.w(TAG, format(message, args));
    }

    public static void g(Throwable t, String message, Object... args) {
        Log.e(TAG, format(message, args), t);
    }

    public static void f(Throwable t) {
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
