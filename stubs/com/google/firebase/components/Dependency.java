// Stand-in for com.google.firebase.components.Dependency (Firebase common, served only as an AAR): required, setOf.
package com.google.firebase.components;

public final class Dependency {
    private final Class<?> anInterface;
    private final boolean set;

    private Dependency(Class<?> anInterface, boolean set) {
        if (anInterface == null) {
            throw new NullPointerException("Null interface");
        }
        this.anInterface = anInterface;
        this.set = set;
    }

    /** One instance of the interface must be provided. */
    public static Dependency required(Class<?> anInterface) {
        return new Dependency(anInterface, false);
    }

    /** Every instance provided into the interface's set. */
    public static Dependency setOf(Class<?> anInterface) {
        return new Dependency(anInterface, true);
    }
}
