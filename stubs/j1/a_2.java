// Stand-in for androidx.localbroadcastmanager.content.LocalBroadcastManager under its obfuscated name j1.a_2: b = getInstance, c = sendBroadcast; shares the named class's registry.
package j1;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class a_2 extends LocalBroadcastManager {
    private a_2(Context context) {
        super(context);
    }

    public static a_2 b(Context context) {
        return new a_2(context);
    }

    public boolean c(Intent intent) {
        return sendBroadcast(intent);
    }
}
