/*
 * Lets a host ask its current fragment to move between in-page find matches.
 */
package listeners;

/**
 * A fragment that can step to the next (forward true) or previous in-page find match.
 */
public interface FindNextListener {

    void findNext(boolean forward);
}
