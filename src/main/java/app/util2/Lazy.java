package app.util2;

/**
 * A value computed on first use.
 */
public interface Lazy<T> {

    /**
     * The value, computed now if it is not yet.
     */
    T getValue();

    /**
     * True once the value has been computed.
     */
    boolean isInitialized();
}
