/*
 * Implementers write onFindResult only; onFindResultUpdated forwards its two numbers unchanged, so
 * both names reach the same code.
 */
package callbacks;

/**
 * Receives the in-page find results of a WebView: the active match (0-based) and the number of
 * matches.
 */
public interface FindResultListener {

    void onFindResult(int activeMatchOrdinal, int numberOfMatches);

    /**
     * The name the fragments call; it is the same report as onFindResult.
     */
    default void onFindResultUpdated(int activeMatchOrdinal, int numberOfMatches) {
        onFindResult(activeMatchOrdinal, numberOfMatches);
    }
}
