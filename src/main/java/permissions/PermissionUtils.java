/*
 * Static helpers that tell whether a permission request succeeded and whether the app already
 * holds a set of permissions.
 */
package permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Permission checks shared by the camera screens and ImageAI.
 */
public class PermissionUtils {

    /** True when a result came back and every permission in it was granted. */
    public static boolean allGranted(String[] permissions, int[] grantResults) {
        // An empty result array, as Android returns when a request is cancelled, counts as not
        // granted; the permissions array is only checked for null, its names are not compared.
        if (permissions == null || grantResults == null || grantResults.length == 0) {
            return false;
        }
        // One denied entry is enough: {GRANTED, DENIED} gives false.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        // An empty array gives true, since nothing is missing.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
