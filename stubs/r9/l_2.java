// Stand-in for io.reactivex.SingleObserver (RxJava 2): obfuscated r9.l_2, a = onError, b = onSuccess, c = onSubscribe.
package r9;

import u9.b_2;

public interface l_2<T> {
    void a(Throwable error);

    void b(T value);

    void c(b_2 disposable);
}
