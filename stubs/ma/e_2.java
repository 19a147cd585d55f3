// Stand-in for kotlin.collections.AbstractMutableSet (kotlin-stdlib) under the obfuscated name ma.e_2: a java.util.AbstractSet, as the real one is.
package ma;

import java.util.AbstractSet;

public abstract class e_2<E> extends AbstractSet<E> {
    protected e_2() {
    }
}
