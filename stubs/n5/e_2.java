// Stand-in for com.google.firebase.components.ComponentContainer (Firebase common) under the obfuscated name n5.e_2: a = get, d = setOf.
package n5;

import java.util.Set;

public interface e_2 {
    /** Obfuscated name of get: the instance the container provides for the interface. */
    <T> T a(Class<T> anInterface);

    /** Obfuscated name of setOf: every instance the container provides into the set for the interface. */
    <T> Set<T> d(Class<T> anInterface);
}
