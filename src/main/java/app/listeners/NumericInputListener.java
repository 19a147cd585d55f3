/*
 * Callback for a dialog's numeric entry, with a default method that bridges the dialog's call to
 * the implementer's method.
 */
package app.listeners;

/**
 * Receives the value typed into NumericInputDialog for a numeric feature (trimmed; "" when the
 * field was left blank).
 * <p>
 * The dialog calls onInputSubmitted; the fragments implement onNumericInput. One leads to the
 * other.
 */
public interface NumericInputListener {

    void onNumericInput(int featureId, String value);

    /**
     * An override of this that does not call onNumericInput cuts the link, and the implementer's
     * handler is never reached.
     */
    default void onInputSubmitted(int featureId, String value) {
        onNumericInput(featureId, value);
    }
}
