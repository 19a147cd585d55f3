/*
 * The Android Application subclass. It stores itself in a static field on creation and owns the
 * process-wide KeyMatcher, settings, analytics, session and the database of the key in use. Keys
 * come from keys.json in the assets and are parsed once. Opening a key copies its bundled database
 * into app storage the first time, then builds a DatabaseHelper on it. startKey opens a key and
 * resets and reconfigures the matcher, while getDatabaseHelper lazily opens the first key without
 * that reset. Before onCreate runs, the static accessors return null and getContext throws.
 */
package app.resources;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.belbeza.lucid.mobile.app.R;
import com.belbeza.lucid.mobile.app.database.DatabaseHelper;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;

import app.analytics.Analytics;
import app.keymatch.KeyMatcher;
import app.util.AssetUtils;
import expansion.ExpansionFileInfo;
import keys.Key;
import logging.Logger;
import session.Session;
import settings.AppSettings;
import util.FileUtils;
import util.IoUtils;

/**
 * The Application. It holds the KeyMatcher, the settings and the database of the current key;
 * get(), getApp() and getInstance() are three names for the one instance.
 */
public class AppContextHolder extends Application {

    /**
     * Set in onCreate and read by every static accessor, all of which return this one object.
     */
    private static AppContextHolder instance;

    private final Analytics analytics = new Analytics();
    private KeyMatcher keyMatcher;
    private AppSettings settings;
    private DatabaseHelper databaseHelper;
    private List<Key> keys;
    private Key currentKey;
    private final Session session = new Session();
    /**
     * Starts at 1 until setSubsetMode changes it.
     */
    private int subsetMode = 1;
    private boolean initialized;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The matcher must exist before AppSettings, which is constructed with it.
        keyMatcher = new KeyMatcher();
        settings = new AppSettings(keyMatcher);
        app.broadcast.ReportsReceiver.register(this);
    }

    public static AppContextHolder get() {
        return instance;
    }

    public static AppContextHolder getApp() {
        return instance;
    }

    public static AppContextHolder getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public static Context getAppContext() {
        return getContext();
    }

    public app.imageai.ResultsManager getResultsManager() {
        // A new ResultsManager on each call, each wrapping the one shared KeyMatcher, so all of
        // them see the same discards.
        return new app.imageai.ResultsManager(keyMatcher);
    }

    public KeyMatcher getKeyMatcher() {
        return keyMatcher;
    }

    public AppSettings getSettings() {
        return settings;
    }

    /** Works out the features that tell entities apart (KeyMatcher.getDifferences). */
    public KeyMatcher getCalculator() {
        return keyMatcher;
    }

    public Analytics getAnalytics() {
        return analytics;
    }

    /** The current key's database; the default key's until another is started. */
    public synchronized DatabaseHelper getDatabaseHelper() {
        // Lazily opens the first key in keys.json. Unlike startKey, this leaves the matcher's
        // session and settings untouched. An empty key list throws IndexOutOfBoundsException here.
        if (databaseHelper == null) {
            openKey(getKeys().get(0));
        }
        return databaseHelper;
    }

    /** The expansion files (OBB) that the app ships with: none. */
    public ExpansionFileInfo[] getExpansionFileInfos() {
        // Returns a fresh zero-length array on each call.
        return new ExpansionFileInfo[0];
    }

    public Key getCurrentKeyInfo() {
        // Falls back to the first key without opening its database.
        return currentKey != null ? currentKey : getKeys().get(0);
    }

    public Key getKeyById(int keyId) {
        // A linear scan that returns the first key with that id, or null.
        for (Key key : getKeys()) {
            if (key.getId() == keyId) {
                return key;
            }
        }
        return null;
    }

    public Key getKeyByName(String name) {
        for (Key key : getKeys()) {
            // Case-insensitive, so "Birds" finds a key named "BIRDS". A null name matches no key.
            if (key.getName().equalsIgnoreCase(name)) {
                return key;
            }
        }
        return null;
    }

    public void initDefaultKey() {
        startKey(getKeys().get(0));
    }

    /**
     * Opens the key's database, applies the stored key options and starts a new session on it.
     */
    public synchronized void startKey(Key key) {
        // Order matters. The database must be open before the matcher is initialised, and the
        // stored options are applied after the old session is cleared and before initKey starts
        // the new one.
        openKey(key);
        keyMatcher.clearSession();
        applySettings();
        keyMatcher.initKey();
    }

    public Session getSession() {
        return session;
    }

    /** The session's saved selections; the search offers "remaining items only" once there are some. */
    public Session getSavedItems() {
        return session;
    }

    /** Screen routes go to the analytics record. */
    public Analytics getNavigator() {
        return analytics;
    }

    /** The main screen's page (0 selections, 1 available, 2 remaining) that subsets apply to. */
    public int getSubsetMode() {
        return subsetMode;
    }

    public void setSubsetMode(int subsetMode) {
        this.subsetMode = subsetMode;
    }

    /** Set once the start-up screens have run. */
    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public boolean canOpenDiscarded() {
        return AppConfig.isDiscardEnabled();
    }

    public boolean canShowDifferences() {
        return getResources().getBoolean(R.bool.show_differences);
    }

    public boolean canShowHistory() {
        return getResources().getBoolean(R.bool.show_history);
    }

    public boolean canShowGlossary() {
        return AppConfig.hasGlossary() && hasPage("glossary");
    }

    public boolean canShowHowTo() {
        return hasPage("how_to");
    }

    public boolean canShowTerms() {
        return hasPage("terms");
    }

    public boolean canShowAbout() {
        return hasPage("about");
    }

    /** The current key's tutorial page, opened through the tutorial action. */
    public boolean canShowTutorial() {
        return AssetUtils.assetExists(getCurrentKeyInfo().getFilename());
    }

    private boolean hasPage(String name) {
        // For example, data path keys/a and name glossary give keys/a/pages/glossary.html.
        return AssetUtils.assetExists(getCurrentKeyInfo().getDataPath() + "/pages/" + name + ".html");
    }

    // Before a key runs, the main screen builds its drawer: the actions are offered, and their
    // own check, made once the key runs, decides whether they have work.

    /** Prune has work only once something is selected. */
    public boolean canPrune() {
        // Before the matcher is initialised this returns true; after that, it needs at least one
        // selected feature.
        return !keyMatcher.isInitialized() || keyMatcher.countSelectedFeatures() > 0;
    }

    /** Find best has work only while more than one entity remains. */
    public boolean canFindBest() {
        // Needs two or more matched features, so a count of 1 gives false.
        return !keyMatcher.isInitialized() || keyMatcher.countMatchedFeatures() > 1;
    }

    private void applySettings() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        DefaultSettings defaults = keyMatcher.getConfig();
        // Each stored preference wins over the key's default; the default is used only when the
        // preference is absent.
        settings.setAllowMisints(prefs.getBoolean("key_allow_misints", defaults.isAllowMisints()));
        settings.setRetainUncerts(prefs.getBoolean("key_retain_uncerts", defaults.isRetainUncerts()));
        // Any stored value other than 1 maps to 0, so a stored 2 becomes 0.
        settings.setMatchingType(prefs.getInt("key_matching_type", defaults.getMatchingType()) == 1 ? 1 : 0);
    }

    private synchronized void openKey(Key key) {
        // Reopening the same Key object while a helper is live does nothing. The check compares
        // identity, not equality.
        if (key == currentKey && databaseHelper != null) {
            return;
        }
        if (databaseHelper != null) {
            // The previous key's helper is closed before the new one replaces it.
            databaseHelper.close();
        }
        File dbFile = getDatabasePath(key.getName() + ".db");
        try {
            // The asset database is copied only when no file exists yet, so an existing copy is
            // kept across runs. The parent directory is created first because the copy needs it. A
            // failed copy is only logged, and the helper is still built on that path.
            if (!dbFile.exists()) {
                dbFile.getParentFile().mkdirs();
                FileUtils.copyInputStreamToFile(AssetUtils.openAsset(key.getDataPath() + "/key.db"), dbFile);
            }
        } catch (IOException e) {
            Logger.error(e, "cannot copy the database of key %s", key.getName());
        }
        databaseHelper = new DatabaseHelper(this, dbFile.getPath());
        currentKey = key;
    }

    private synchronized List<Key> getKeys() {
        if (keys == null) {
            // The naming policy maps Java fields to underscore JSON names, so a field named
            // dataPath is read from data_path.
            Gson gson = new GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
            InputStream in = null;
            try {
                in = getAssets().open("keys.json");
                // The result is a fixed-size list. keys stays null after a failure, so the next
                // call tries again.
                keys = Arrays.asList(gson.fromJson(new InputStreamReader(in, "UTF-8"), Key[].class));
            } catch (IOException e) {
                // A missing or unreadable keys.json is fatal for any key lookup.
                throw new IllegalStateException("keys.json is missing from the assets", e);
            } finally {
                IoUtils.closeQuietly(in);
            }
        }
        return keys;
    }
}
