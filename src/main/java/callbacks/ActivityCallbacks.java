/*
 * One callback for any view click handed up to the host; the clicked View itself is passed, so the
 * host tells clicks apart by that view.
 */
package callbacks;

import android.view.View;

/**
 * Receives clicks on views that a fragment, adapter or sheet hands back to its host. The one type
 * for every package that names it (callbacks, listeners, app.listeners, app.listener,
 * app.callbacks).
 */
public interface ActivityCallbacks {

    void onViewClicked(View view);
}
