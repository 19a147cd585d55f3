// Stand-in for com.google.firebase.components.Dependency (Firebase common) under the obfuscated name n5.r_2: h = required, j = setOf.
package n5;

public final class r_2 {
    private final Class<?> anInterface;
    private final boolean set;

    private r_2(Class<?> anInterface, boolean set) {
        if (anInterface == null) {
            throw new NullPointerException("Null interface");
        }
        this.anInterface = anInterface;
        this.set = set;
    }

    /** Obfuscated name of required: one instance of the interface must be provided. */
    public static r_2 h(Class<?> anInterface) {
        return new r_2(anInterface, false);
    }

    /** Obfuscated name of setOf: every instance provided into the interface's set. */
    public static r_2 j(Class<?> anInterface) {
        return new r_2(anInterface, true);
    }
}
