package eb;

/**
 * Combines f_2 and Function0 and adds only get(), which returns a V.
 */
public interface e_2<V> extends f_2<V>, kotlin.jvm.functions.Function0<V>
{
    V get();
}
