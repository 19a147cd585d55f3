/*
 * Holds the starting key options as plain mutable fields. A new instance has both flags false and
 * matching type 0, because those are Java's defaults and no constructor sets them.
 */
package app.resources;

/**
 * The key options a session starts with: misinterpretations allowed, uncertainties retained, and
 * matching type 0 (any selected state) or 1 (all).
 */
public class DefaultSettings {

    private boolean allowMisints;
    private boolean retainUncerts;
    /**
     * No check keeps this at 0 or 1; the setter stores any int it is given.
     */
    private int matchingType;

    public boolean isAllowMisints() {
        return allowMisints;
    }

    public void setAllowMisints(boolean allowMisints) {
        this.allowMisints = allowMisints;
    }

    public boolean isRetainUncerts() {
        return retainUncerts;
    }

    public void setRetainUncerts(boolean retainUncerts) {
        this.retainUncerts = retainUncerts;
    }

    public int getMatchingType() {
        return matchingType;
    }

    public void setMatchingType(int matchingType) {
        this.matchingType = matchingType;
    }
}
