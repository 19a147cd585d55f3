// Stand-in for androidx.core.app.NavUtils (AndroidX Core): up navigation from the manifest's parentActivityName.
package androidx.core.app;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

public final class NavUtils {
    public static final String PARENT_ACTIVITY = "android.support.PARENT_ACTIVITY";

    private NavUtils() {
    }

    public static Intent getParentActivityIntent(Activity activity) {
        Intent fromPlatform = activity.getParentActivityIntent();
        if (fromPlatform != null) {
            return fromPlatform;
        }
        try {
            ActivityInfo info = activity.getPackageManager().getActivityInfo(activity.getComponentName(),
                    PackageManager.GET_META_DATA);
            String parent = info.parentActivityName;
            if (parent == null && info.metaData != null) {
                parent = info.metaData.getString(PARENT_ACTIVITY);
            }
            if (parent == null) {
                return null;
            }
            if (parent.startsWith(".")) {
                parent = activity.getPackageName() + parent;
            }
            // Always a bare component intent; AndroidX uses Intent.makeMainActivity(target) when
            // the parent names no parent of its own.
            return new Intent().setComponent(new ComponentName(activity, parent));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean shouldUpRecreateTask(Activity sourceActivity, Intent targetIntent) {
        return sourceActivity.shouldUpRecreateTask(targetIntent);
    }

    public static void navigateUpTo(Activity sourceActivity, Intent upIntent) {
        // The fallback runs when the platform call returns false; AndroidX ignores that result
        // from API 16 on.
        if (!sourceActivity.navigateUpTo(upIntent)) {
            upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            sourceActivity.startActivity(upIntent);
            sourceActivity.finish();
        }
    }

    public static void navigateUpFromSameTask(Activity sourceActivity) {
        Intent upIntent = getParentActivityIntent(sourceActivity);
        if (upIntent == null) {
            throw new IllegalArgumentException("Activity " + sourceActivity.getClass().getSimpleName()
                    + " does not have a parent activity name specified.");
        }
        navigateUpTo(sourceActivity, upIntent);
    }
}
