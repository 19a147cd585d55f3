// Stand-in for io.reactivex.functions.Consumer (RxJava 2): obfuscated w9.d_2; it is the real Consumer (accept keeps its name).
package w9;

@FunctionalInterface
public interface d_2<T> extends io.reactivex.functions.Consumer<T> {
    @Override
    void accept(T t) throws Exception;
}
