/*
 * Starts the given key through AppContextHolder on the worker thread.
 */
package tasks;

import android.content.Context;

import app.resources.AppContextHolder;
import keys.Key;

/** Switches to a key and starts a new session on it. */
public class StartKeyTask extends KeyTask {

    private Key key;

    public StartKeyTask(Context context) {
    }

    public void execute(Key key) {
        // Stored before execute, so work, which runs later on the worker, reads this key.
        this.key = key;
        execute();
    }

    @Override
    protected void work() {
        AppContextHolder.getInstance().startKey(key);
    }
}
