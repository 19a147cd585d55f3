/*
 * Both switches are constant: each method returns true on every call.
 */
package features;

/**
 * Switches for optional jobs. Analytics is on: the events go to the app's Analytics object
 * (AppContextHolder.getAnalytics()), which records them in the log. The one class for every
 * package that names it (features, analytics, flags, app.flags).
 */
public class FeatureFlags {

    public static boolean isAnalyticsEnabled() {
        return true;
    }

    /**
     * Same as isAnalyticsEnabled (the callers guard analytics events and screen tracking with it).
     */
    public static boolean isEnabled() {
        // Because it forwards, the two switches always agree, and changing isAnalyticsEnabled
        // changes both.
        return isAnalyticsEnabled();
    }
}
