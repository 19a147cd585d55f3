// Stand-in for Gson's JsonSerializer (obfuscated as a6.r_2): b = serialize.
package a6;

import java.lang.reflect.Type;

public interface r_2<T> {
    k_2 b(T src, Type type, q_2 context);
}
