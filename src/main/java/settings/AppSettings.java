/*
 * Exposes the running app's settings. The data path comes from the current key's info in
 * AppContextHolder. The key options are read and written straight through to the KeyMatcher given
 * at construction, so a setter acts on that matcher at once and no copy is kept here.
 */
package settings;

import app.keymatch.KeyMatcher;
import app.resources.AppContextHolder;
import app.resources.DefaultSettings;

/**
 * The settings of the running app: where the current key's content lives, the disclaimer page,
 * and the key options, which act on the KeyMatcher (a restart makes them match anew).
 */
public class AppSettings {

    /**
     * Every option getter and setter goes to this matcher; the field is final, so a different
     * matcher needs a new AppSettings.
     */
    private final KeyMatcher keyMatcher;

    public AppSettings(KeyMatcher keyMatcher) {
        this.keyMatcher = keyMatcher;
    }

    /** The current key's data folder under the assets. */
    public String getDefaultDataPath() {
        return AppContextHolder.getInstance().getCurrentKeyInfo().getDataPath();
    }

    /** A data folder that overrides the key's own; none is set. */
    public String getCustomDataPath() {
        return null;
    }

    /** The disclaimer page; blank selects the default page. */
    public String getUrl() {
        return "";
    }

    public boolean isAllowMisints() {
        return keyMatcher.isAllowMisints();
    }

    public void setAllowMisints(boolean allowMisints) {
        keyMatcher.setAllowMisints(allowMisints);
    }

    public boolean isRetainUncerts() {
        return keyMatcher.isRetainUncerts();
    }

    public void setRetainUncerts(boolean retainUncerts) {
        keyMatcher.setRetainUncerts(retainUncerts);
    }

    public int getMatchingType() {
        return keyMatcher.getMatchingType();
    }

    public void setMatchingType(int matchingType) {
        keyMatcher.setMatchingType(matchingType);
    }

    /**
     * The defaults come from the matcher's config, not from stored preferences.
     */
    public DefaultSettings getDefaults() {
        return keyMatcher.getConfig();
    }
}
