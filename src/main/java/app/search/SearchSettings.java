/*
 * Gives static access to search configuration read from app resources. Each getter goes through a
 * lazily created instance that holds no state and reads its resource afresh on every call, so no
 * value is cached here.
 */
package app.search;

import app.resources.AppContextHolder;

import app.resources.ArrayResIds;
import app.resources.ConfigResIds;
import app.resources.IntegerResIds;

import res.ResourceUtils;

public class SearchSettings {
    private static SearchSettings instance;

    /**
     * All reads use the application context from AppContextHolder, which must be available before
     * any setting is read.
     */
    private boolean readBoolean(int key) {
        return ResourceUtils.getBoolean(AppContextHolder.getContext(), key);
    }

    private int readInt(int key) {
        return ResourceUtils.getInteger(AppContextHolder.getContext(), key);
    }

    private String[] readStringArray(int key) {
        return ResourceUtils.getStringArray(AppContextHolder.getContext(), key);
    }

    public static boolean isSearchAllWords() {
        return getInstance().readBoolean(ConfigResIds.SEARCH_ALL_WORDS);
    }

    private static SearchSettings getInstance() {
        // Created on first use; the instance has no fields, so any copy behaves the same.
        if (instance == null) {
            instance = new SearchSettings();
        }
        return instance;
    }

    public static boolean isAutoSearch() {
        return getInstance().readBoolean(ConfigResIds.AUTO_SEARCH);
    }

    public static int getMinWordLength() {
        return getInstance().readInt(IntegerResIds.MIN_WORD_LENGTH);
    }

    public static boolean isPartialMatchEnabled() {
        return getInstance().readBoolean(ConfigResIds.PARTIAL_MATCH);
    }

    public static boolean isOfflineSearchEnabled() {
        return getInstance().readBoolean(ConfigResIds.OFFLINE_SEARCH);
    }

    /**
     * The search presenter compares each query word against these ignoring case.
     */
    public static String[] getStopWords() {
        return getInstance().readStringArray(ArrayResIds.STOP_WORDS);
    }

    public static boolean isStrictMatching() {
        return getInstance().readBoolean(ConfigResIds.STRICT_MATCHING);
    }

    public static int getMaxResults() {
        return getInstance().readInt(IntegerResIds.MAX_RESULTS);
    }
}
