/*
 * Reads and writes single values in the default SharedPreferences of the context that
 * AppContextHolder provides. The store is looked up anew on every call. The instance methods and
 * the static put and clear methods reach the same store. Writes use apply, so they show in memory
 * at once and reach disk in the background.
 */
package settings;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.resources.AppContextHolder;

/**
 * The user's settings, kept in the app's default SharedPreferences (the key options
 * key_allow_misints, key_retain_uncerts and key_matching_type, which AppContextHolder applies when a
 * key starts, and flags such as hide_differences_message). The one store for both names
 * (settings.SettingsStore, app.settings.SettingsStore).
 */
public final class SettingsStore {

    private static final SettingsStore INSTANCE = new SettingsStore();

    private SettingsStore() {
    }

    public static SettingsStore getInstance() {
        return INSTANCE;
    }

    /**
     * The store is fetched per call rather than cached, so it follows whatever context
     * AppContextHolder holds at that moment.
     */
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getContext());
    }

    /** The stored flag, false when none is stored. */
    public boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    public void setBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    /** Removes the stored value, so the default applies again. */
    public static void clear(String key) {
        prefs().edit().remove(key).apply();
    }
}
