package eb;

/**
 * Combines f_2 and xa.a_2 and adds only get(), which returns a V.
 */
public interface e_2<V> extends f_2<V>, xa.a_2<V>
{
    V get();
}
