// Stand-in for kotlin.jvm.functions.Function0 (kotlin-stdlib) under the obfuscated name xa.a_2: the same interface as functions.Function0 (b = invoke).
package xa;

public interface a_2<R> extends functions.Function0<R> {
}
