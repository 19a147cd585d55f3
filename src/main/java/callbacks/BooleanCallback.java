/*
 * Passes a single true or false result back to whoever supplied the callback.
 */
package callbacks;

public interface BooleanCallback {
    void onResult(boolean result);
}
