// Stand-in for kotlin.jvm.functions.Function0 (kotlin-stdlib) under the package-truncated name functions: b = invoke.
package functions;

public interface Function0<R> extends la.c_2<R> {
    /** Obfuscated name of invoke. */
    R b();
}
