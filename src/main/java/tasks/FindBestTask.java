/*
 * Runs the KeyMatcher's findBestMatches on the shared key-task worker thread and hands the
 * resulting IntDoublePair list to the listener on the main thread.
 */
package tasks;

import android.content.Context;

import java.util.List;

import app.pairs.IntDoublePair;

/** Ranks the active features by how well they separate the remaining entities, best first. */
public class FindBestTask {

    public interface Listener {
        void onResult(List<IntDoublePair> features);
    }

    private Listener callback;

    public FindBestTask(Context context) {
    }

    public void setCallback(Listener callback) {
        this.callback = callback;
    }

    public void execute() {
        KeyTask.run(() -> KeyTask.keyMatcher().findBestMatches(), features -> {
            // With no callback set, the result is dropped.
            if (callback != null) {
                callback.onResult(features);
            }
        });
    }
}
