// Stand-in for kotlin.jvm.functions.Function2 (kotlin-stdlib) under the package-truncated name functions: k = invoke.
package functions;

public interface Function2<P1, P2, R> extends la.c_2<R> {
    /** Obfuscated name of invoke. */
    R k(P1 first, P2 second);
}
