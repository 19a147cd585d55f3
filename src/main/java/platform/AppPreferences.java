/*
 * Single shared access point to the default SharedPreferences that adds change notification: after
 * setBoolean writes, each listener registered for that key is called on the calling thread. Writes
 * made any other way notify nobody.
 */
package platform;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.resources.AppContextHolder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's own preferences (the default SharedPreferences), with listeners told when a key they
 * watch is set through this class.
 */
public final class AppPreferences {

    public interface OnPreferenceChangedListener {
        void onPreferenceChanged(String key);
    }

    private static final AppPreferences INSTANCE = new AppPreferences();

    /**
     * Keyed by listener, so each listener watches exactly one key; registering it again replaces
     * its key rather than adding a second. The concurrent map also lets a listener unregister
     * itself while setBoolean iterates.
     */
    private final Map<OnPreferenceChangedListener, String> listeners = new ConcurrentHashMap<>();

    private AppPreferences() {
    }

    public static AppPreferences instance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getContext());
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    /** Stores the value, then tells the listeners of that key. */
    public void setBoolean(String key, boolean value) {
        // commit writes before returning, so a listener that reads the key sees the new value.
        prefs().edit().putBoolean(key, value).commit();
        for (Map.Entry<OnPreferenceChangedListener, String> entry : listeners.entrySet()) {
            if (entry.getValue().equals(key)) {
                entry.getKey().onPreferenceChanged(key);
            }
        }
    }

    public void registerListener(String key, OnPreferenceChangedListener listener) {
        listeners.put(listener, key);
    }

    public void unregisterListener(OnPreferenceChangedListener listener) {
        listeners.remove(listener);
    }
}
