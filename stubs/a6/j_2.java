// Stand-in for Gson's JsonDeserializer (obfuscated as a6.j_2): a = deserialize.
package a6;

import java.lang.reflect.Type;

public interface j_2<T> {
    T a(k_2 json, Type type, i_2 context);
}
