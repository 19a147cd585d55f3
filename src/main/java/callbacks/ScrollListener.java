/*
 * One callback per scroll; to get the change since the last call, compare with a stored previous
 * value.
 */
package callbacks;

/**
 * Told when a page scrolls. The fragments in this app pass the scroll position (scrollX, scrollY)
 * rather than the change since the last call.
 */
public interface ScrollListener {

    void onScrolled(int dx, int dy);
}
