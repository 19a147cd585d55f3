/*
 * Calls restartKey on the worker thread; the callback gets true unless that throws.
 */
package tasks;

import android.content.Context;

/** Clears every selection; the key posts restart_key. */
public class RestartTask extends KeyTask {

    public RestartTask(Context context) {
    }

    @Override
    protected void work() {
        keyMatcher().restartKey();
    }
}
