/*
 * Lazily created singleton that stores int values in the default shared preferences, which are
 * looked up through AppContextHolder's context on each call.
 */
package prefs;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.resources.AppContextHolder;

/**
 * Reads and writes values in the app's default shared preferences.
 */
public class PreferenceHelper {

    private static PreferenceHelper instance;

    /**
     * synchronized so that two threads calling it first can't create two instances.
     */
    public static synchronized PreferenceHelper getInstance() {
        if (instance == null) {
            instance = new PreferenceHelper();
        }
        return instance;
    }

    private SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getContext());
    }

    /**
     * The stored int, or 0 when the key has never been written.
     */
    public int getInt(String key) {
        return getPreferences().getInt(key, 0);
    }

    public void putInt(String key, int value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following getInt already sees the new value.
        getPreferences().edit().putInt(key, value).apply();
    }
}
