/*
 * Lets a host ask its current fragment to return its content to the start.
 */
package listeners;

/**
 * A fragment whose content can be scrolled back to the top (the scroll-to-top button).
 */
public interface ScrollToTopListener {

    void scrollToTop();
}
