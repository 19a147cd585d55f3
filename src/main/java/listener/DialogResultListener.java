/*
 * Single callback through which the app's dialogs report which request they answer, which button
 * ended them and any extra value.
 */
package listener;

import java.io.Serializable;

/**
 * Receives the result of one of the app's dialogs (app.dialog): the request code the dialog was
 * shown with, the button result and an optional value (the checkbox state, the typed text...).
 * The one type for every package that names it (listener, listeners, callbacks, app.listeners).
 */
public interface DialogResultListener {

    void onDialogResult(int requestCode, int resultCode, Serializable data);
}
