/*
 * Wraps LocalBroadcastManager, and each getInstance call makes a fresh instance. Each instance
 * keeps the application context, so holding one does not keep an activity alive.
 */
package broadcast;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Sends app-local broadcasts. Everything goes through LocalBroadcastManager, the one bus the
 * app's receivers register with.
 */
public class LocalBroadcaster {

    private final Context context;

    protected LocalBroadcaster(Context context) {
        Context app = context.getApplicationContext();
        // Falls back to the given context when getApplicationContext returns null.
        this.context = app != null ? app : context;
    }

    public static LocalBroadcaster getInstance(Context context) {
        return new LocalBroadcaster(context);
    }

    /**
     * True when a registered receiver matched the intent.
     */
    public boolean sendBroadcast(Intent intent) {
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
