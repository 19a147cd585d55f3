/*
 * Lazily created singleton for boolean flags in the default shared preferences. Each read and
 * write fetches the preferences again through AppContextHolder, so that context must exist before
 * first use.
 */
package prefs;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.resources.AppContextHolder;

/**
 * Boolean flags in the app's default shared preferences (e.g. "hide_find_best_message",
 * "hide_downloads_message"). getFlag/setFlag are the same as getBoolean/putBoolean.
 */
public class PreferenceStore {

    private static PreferenceStore instance;

    /**
     * synchronized makes the first creation happen once even when threads race.
     */
    public static synchronized PreferenceStore getInstance() {
        if (instance == null) {
            instance = new PreferenceStore();
        }
        return instance;
    }

    private SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getContext());
    }

    /** The stored flag, or false when it has never been written. */
    public boolean getBoolean(String key) {
        return getPreferences().getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        // apply returns before the disk write, but a getBoolean right after still sees the value
        // because the in-memory map changes at once.
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public boolean getFlag(String key) {
        return getBoolean(key);
    }

    public void setFlag(String key, boolean value) {
        putBoolean(key, value);
    }
}
