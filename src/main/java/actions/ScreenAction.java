/*
 * Holds the activity that every screen action starts from and gives subclasses two helpers.
 * intentFor builds an explicit intent from a class name in the app's package. start and
 * startForResult launch that intent, and a missing activity becomes a logged false instead of an
 * exception.
 */
package actions;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;

import logging.Logger;

/**
 * Base of the actions that open a screen of the app from an activity.
 */
abstract class ScreenAction implements DrawerAction<Boolean> {

    protected final Activity activity;

    ScreenAction(Activity activity) {
        this.activity = activity;
    }

    /** An explicit intent for an activity of the app named by its class name. */
    protected Intent intentFor(String className) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(activity, className));
        return intent;
    }

    protected boolean start(Intent intent) {
        // -1 marks a plain start; any request code of 0 or more goes through
        // startActivityForResult.
        return startForResult(intent, -1);
    }

    /** Starts the screen (for a result when requestCode >= 0); false when there is none. */
    protected boolean startForResult(Intent intent, int requestCode) {
        try {
            if (requestCode >= 0) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivity(intent);
            }
            return true;
        } catch (ActivityNotFoundException e) {
            Logger.error(e, "%s: no screen for %s", getClass().getSimpleName(), intent);
            return false;
        }
    }
}
