/*
 * Lets one reference act as a property and a no-argument function.
 */
package eb;

/**
 * Combines KProperty and Function0 and adds only get(), which returns a V.
 */
public interface KProperty0<V> extends kotlin.reflect.KProperty<V>, kotlin.jvm.functions.Function0<V>
{
    V get();
}
