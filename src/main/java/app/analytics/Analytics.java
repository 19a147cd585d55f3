/*
 * Records analytics events and screen views only as info lines in the Android log. When a bundle
 * is given, logEvent appends its parameters as "{key=value, ...}". trackScreen and navigateTo both
 * go through setCurrentScreen, which adds the activity's simple class name when an activity is
 * passed.
 */
package app.analytics;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

/**
 * The app's analytics: events and screen views are recorded in the log (tag "Analytics"); no
 * analytics service is contacted.
 */
public class Analytics {

    private static final String TAG = "Analytics";

    public void logEvent(String name, Bundle params) {
        Log.i(TAG, "event: " + name + (params != null ? " " + describe(params) : ""));
    }

    public void logEvent(String name) {
        logEvent(name, null);
    }

    public void setCurrentScreen(Activity activity, String screenName) {
        Log.i(TAG, "screen: " + screenName
                + (activity != null ? " (" + activity.getClass().getSimpleName() + ")" : ""));
    }

    /**
     * Same as setCurrentScreen.
     */
    public void trackScreen(Activity activity, String screenName) {
        setCurrentScreen(activity, screenName);
    }

    /**
     * A screen route (the navigator's name for it): recorded like setCurrentScreen.
     */
    public void navigateTo(Activity activity, String route) {
        setCurrentScreen(activity, route);
    }

    private static String describe(Bundle params) {
        StringBuilder sb = new StringBuilder("{");
        for (String key : params.keySet()) {
            // A comma goes before every key except the first, since a length of 1 means only "{"
            // is there. Example: a bundle holding a=1 and b=x gives "{a=1, b=x}", in keySet order.
            if (sb.length() > 1) {
                sb.append(", ");
            }
            sb.append(key).append('=').append(params.get(key));
        }
        return sb.append('}').toString();
    }
}
