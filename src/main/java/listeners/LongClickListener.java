/*
 * Single-method callback that hosts implement to react to long presses on a view.
 */
package listeners;

import android.view.View;

/**
 * Hears a long click on a view; true when it was handled.
 */
public interface LongClickListener {
    boolean onLongClick(View view);
}
