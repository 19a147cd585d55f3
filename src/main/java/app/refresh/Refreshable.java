/*
 * A single-method contract for screens that rebuild their whole display on request.
 */
package app.refresh;

/**
 * A view that can redraw everything it shows from the current selections.
 */
public interface Refreshable {

    void refreshAll();
}
