// Stand-in for androidx.core.app.TaskStackBuilder (AndroidX Core): over the platform android.app.TaskStackBuilder; j = create, e = addNextIntentWithParentStack, m = startActivities.
package androidx.core.app;

import android.content.Context;
import android.content.Intent;

public final class TaskStackBuilder {
    private final android.app.TaskStackBuilder platform;

    private TaskStackBuilder(Context context) {
        platform = android.app.TaskStackBuilder.create(context);
    }

    public static TaskStackBuilder create(Context context) {
        return new TaskStackBuilder(context);
    }

    /** Obfuscated name of create. */
    public static TaskStackBuilder j(Context context) {
        return create(context);
    }

    public TaskStackBuilder addNextIntent(Intent intent) {
        platform.addNextIntent(intent);
        return this;
    }

    public TaskStackBuilder addNextIntentWithParentStack(Intent intent) {
        platform.addNextIntentWithParentStack(intent);
        return this;
    }

    /** Obfuscated name of addNextIntentWithParentStack. */
    public TaskStackBuilder e(Intent intent) {
        return addNextIntentWithParentStack(intent);
    }

    public void startActivities() {
        platform.startActivities();
    }

    /** Obfuscated name of startActivities. */
    public void m() {
        startActivities();
    }

    public int getIntentCount() {
        return platform.getIntentCount();
    }
}
