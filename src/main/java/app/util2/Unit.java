/*
 * A singleton value for calls that return nothing, printed as "Unit".
 */
package app.util2;

/**
 * The only value of a call that returns nothing.
 */
public final class Unit {

    /**
     * The only instance, since the constructor is private.
     */
    public static final Unit INSTANCE = new Unit();

    private Unit() {
    }

    @Override
    public String toString() {
        return "Unit";
    }
}
