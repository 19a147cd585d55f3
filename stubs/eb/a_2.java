// Stand-in for kotlin.reflect.KCallable (kotlin-stdlib) under the obfuscated name eb.a_2: used as a supertype only (no member is called).
package eb;

public interface a_2<R> {
}
