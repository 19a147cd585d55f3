// Stand-in for androidx.core.app.TaskStackBuilder (AndroidX Core): over the platform android.app.TaskStackBuilder.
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

    public TaskStackBuilder addNextIntent(Intent intent) {
        platform.addNextIntent(intent);
        return this;
    }

    public TaskStackBuilder addNextIntentWithParentStack(Intent intent) {
        platform.addNextIntentWithParentStack(intent);
        return this;
    }

    public void startActivities() {
        platform.startActivities();
    }

    public int getIntentCount() {
        return platform.getIntentCount();
    }
}
