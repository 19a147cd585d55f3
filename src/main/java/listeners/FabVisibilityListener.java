/*
 * Turns scroll reports into show or hide calls on a floating action button, leaving the actual
 * showing and hiding to subclasses.
 */
package listeners;

import callbacks.ScrollListener;

/**
 * Shows a floating action button once the page has left the top and hides it at the top. The
 * callers pass the scroll position as dy (not the change), so dy greater than 0 means "scrolled
 * down" and 0 means "at the top". Every report is passed on, because the hosts also hide the
 * button themselves (on resume, on a page change).
 */
public abstract class FabVisibilityListener implements ScrollListener {

    public abstract boolean hideFab();

    public abstract boolean showFab();

    @Override
    public void onScrolled(int dx, int dy) {
        // Any dy of 0 or below hides the button; the boolean results of showFab and hideFab are
        // ignored here.
        if (dy > 0) {
            showFab();
        } else {
            hideFab();
        }
    }
}
