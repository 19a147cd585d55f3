// Stand-in for io.reactivex.functions.Function (RxJava 2): obfuscated w9.e_2; it is the real Function (apply keeps its name).
package w9;

@FunctionalInterface
public interface e_2<T, R> extends io.reactivex.functions.Function<T, R> {
    @Override
    R apply(T t) throws Exception;
}
