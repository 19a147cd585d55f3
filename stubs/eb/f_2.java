// Stand-in for kotlin.reflect.KProperty (kotlin-stdlib) under the obfuscated name eb.f_2: a KCallable (eb.a_2); used as a supertype only.
package eb;

public interface f_2<V> extends a_2<V> {
}
