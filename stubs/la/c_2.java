// Stand-in for kotlin.Function (kotlin-stdlib) under the obfuscated name la.c_2: it is the real marker interface of Kotlin function types.
package la;

public interface c_2<R> extends kotlin.Function<R> {
}
