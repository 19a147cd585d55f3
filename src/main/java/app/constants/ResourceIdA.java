/*
 * Holds one fixed integer resource identifier, assigned in a static initializer.
 */
package app.constants;

public final class ResourceIdA {
    public static final int value;

    static {
        value = 2130969031;
    }
}
