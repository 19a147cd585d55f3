/*
 * Holds one fixed integer resource identifier, assigned in a static initializer.
 */
package app.constants;

public final class ResourceIdB {

    public static final int value;

    static {
        value = 2131165297;
    }

}
