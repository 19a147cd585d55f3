// Stand-in for androidx.localbroadcastmanager.content.LocalBroadcastManager (AndroidX): an in-process receiver registry; sendBroadcast delivers on the main looper, sendBroadcastSync at once.
package androidx.localbroadcastmanager.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocalBroadcastManager {
    private static final class Registration {
        final BroadcastReceiver receiver;
        final IntentFilter filter;

        Registration(BroadcastReceiver receiver, IntentFilter filter) {
            this.receiver = receiver;
            this.filter = filter;
        }
    }

    /** One registry for the application (a new one starts afresh), shared by every instance. */
    private static final List<Registration> REGISTRATIONS = new ArrayList<>();
    private static LocalBroadcastManager instance;

    private final Context appContext;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected LocalBroadcastManager(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
    }

    public static LocalBroadcastManager getInstance(Context context) {
        LocalBroadcastManager manager = new LocalBroadcastManager(context);
        synchronized (REGISTRATIONS) {
            // AndroidX keeps its first instance for the whole process. Here, a different
            // application context replaces the instance and empties every registration made so
            // far.
            if (instance == null || instance.appContext != manager.appContext) {
                // a new application (a new process) starts with an empty registry
                REGISTRATIONS.clear();
                instance = manager;
            }
            return instance;
        }
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        synchronized (REGISTRATIONS) {
            REGISTRATIONS.add(new Registration(receiver, filter));
        }
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        synchronized (REGISTRATIONS) {
            REGISTRATIONS.removeIf(r -> r.receiver == receiver);
        }
    }

    private List<BroadcastReceiver> matching(Intent intent) {
        List<BroadcastReceiver> out = new ArrayList<>();
        String type = intent.resolveTypeIfNeeded(appContext.getContentResolver());
        synchronized (REGISTRATIONS) {
            for (Registration r : REGISTRATIONS) {
                int match = r.filter.match(intent.getAction(), type, intent.getScheme(), intent.getData(),
                        intent.getCategories(), "LocalBroadcastManager");
                if (match >= 0 && !out.contains(r.receiver)) {
                    out.add(r.receiver);
                }
            }
        }
        return out;
    }

    /** Returns true when at least one receiver matched; delivery follows on the main looper. */
    public boolean sendBroadcast(Intent intent) {
        List<BroadcastReceiver> receivers = matching(intent);
        if (receivers.isEmpty()) {
            return false;
        }
        mainHandler.post(() -> {
            for (BroadcastReceiver r : receivers) {
                r.onReceive(appContext, intent);
            }
        });
        return true;
    }

    public void sendBroadcastSync(Intent intent) {
        for (BroadcastReceiver r : matching(intent)) {
            r.onReceive(appContext, intent);
        }
    }

    /** Drops every registration (for a fresh start between tests). */
    public static void reset() {
        // AndroidX LocalBroadcastManager has no such method and gives no way to drop all
        // registrations at once.
        synchronized (REGISTRATIONS) {
            REGISTRATIONS.clear();
            instance = null;
        }
    }
}
