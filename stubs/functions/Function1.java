// Stand-in for kotlin.jvm.functions.Function1 (kotlin-stdlib) under the package-truncated name functions: used as a type only (no member is called).
package functions;

public interface Function1<P1, R> extends la.c_2<R> {
}
