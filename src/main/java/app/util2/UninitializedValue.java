/*
 * A single private-constructed instance stands for a lazy value that has not been computed yet.
 */
package app.util2;

/**
 * Marks a lazy value that has not been computed yet.
 */
final class UninitializedValue {

    /**
     * The only instance, since the constructor is private.
     */
    static final UninitializedValue INSTANCE = new UninitializedValue();

    private UninitializedValue() {
    }
}
