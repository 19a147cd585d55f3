/*
 * A single static helper that adjusts an activity intent and then fires it.
 */
package app.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.util.IntentLauncher;

/**
 * Starts an activity from any context. Outside an activity the intent gets
 * FLAG_ACTIVITY_NEW_TASK; when no activity takes the intent the failure is logged, not thrown.
 */
public class ActivityStarter {

    public static boolean start(Context context, Intent intent) {
        // Android requires FLAG_ACTIVITY_NEW_TASK when the context is not an Activity. The flag is
        // added to the caller's own intent object.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return IntentLauncher.startActivitySafely(context, intent);
    }
}
