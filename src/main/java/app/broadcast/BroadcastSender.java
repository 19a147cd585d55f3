/*
 * Gives LocalBroadcaster a factory and a send alias: getInstance builds a new sender on every
 * call, and send returns what sendBroadcast returns.
 */
package app.broadcast;

import android.content.Context;
import android.content.Intent;

import broadcast.LocalBroadcaster;

/**
 * LocalBroadcaster under the name EntityIntents uses: send is sendBroadcast, on the same bus.
 */
public class BroadcastSender extends LocalBroadcaster {

    protected BroadcastSender(Context context) {
        super(context);
    }

    public static BroadcastSender getInstance(Context context) {
        return new BroadcastSender(context);
    }

    public boolean send(Intent intent) {
        return sendBroadcast(intent);
    }
}
