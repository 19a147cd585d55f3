/*
 * Reads device details for a submission through the context held by AppContextHolder: the
 * ANDROID_ID setting serves as the identifier, and a user-agent string is built from the package
 * name, version name and OS release.
 */
package device;

import android.os.Build;
import android.provider.Settings;

import app.resources.AppContextHolder;

/**
 * What a submission says about the device that sent it.
 */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static String getDeviceIdentifier() {
        return Settings.Secure.getString(AppContextHolder.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public static String getUserAgent() {
        String version;
        try {
            version = AppContextHolder.getContext().getPackageManager()
                    .getPackageInfo(AppContextHolder.getContext().getPackageName(), 0).versionName;
        } catch (Exception e) {
            // Any failure leaves the version empty, so the string becomes "<package>/ (Android
            // <release>)".
            version = "";
        }
        return AppContextHolder.getContext().getPackageName() + "/" + version
                + " (Android " + Build.VERSION.RELEASE + ")";
    }
}
