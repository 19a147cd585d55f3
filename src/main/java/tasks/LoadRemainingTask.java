/*
 * Reads the remaining entities through the key-task worker. The KeyMatcher's matched ids, groups
 * included, go to the entity DAO, and the resulting list reaches the listener on the main thread.
 */
package tasks;

import android.content.Context;

import com.belbeza.lucid.mobile.core.model.Entity;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import app.resources.AppContextHolder;
import logging.Logger;

/** Reads the remaining entities with their groups (KeyMatcher.getMatchedItemIds(true)) from the key. */
public class LoadRemainingTask {

    public interface Listener {
        void onResult(List<Entity> entities);
    }

    private Listener callback;

    public LoadRemainingTask(Context context) {
    }

    public void setCallback(Listener callback) {
        this.callback = callback;
    }

    public void execute() {
        // Queued on the same worker as the selection tasks, so it reads the matcher only after
        // earlier selections have finished.
        KeyTask.run(LoadRemainingTask::load, entities -> {
            if (callback != null) {
                callback.onResult(entities);
            }
        });
    }

    private static List<Entity> load() {
        try {
            return AppContextHolder.getInstance().getDatabaseHelper().getEntityDao()
                    .getEntities(KeyTask.keyMatcher().getMatchedItemIds(true));
        } catch (SQLException e) {
            // A failed query is logged and answered with an empty list instead of an error.
            Logger.error(e, "cannot read the remaining entities");
            return new ArrayList<>();
        }
    }
}
