/*
 * Wraps a non-null string so it can be passed as a typed value and read back through toString.
 */
package model;

/**
 * A value kept in its string form, as parcels carry it.
 */
public class LinkedValue {

    private final String value;

    private LinkedValue(String value) {
        this.value = value;
    }

    public static LinkedValue parse(String value) {
        // A null input gives null, not a wrapper around null.
        return value == null ? null : new LinkedValue(value);
    }

    @Override
    public String toString() {
        return value;
    }
}
