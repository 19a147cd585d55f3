// Stand-in for io.reactivex.Observer (RxJava 2): obfuscated r9.i_2, a = onError, b = onNext, c = onSubscribe, d = onComplete.
package r9;

import u9.b_2;

public interface i_2<T> {
    void a(Throwable error);

    void b(T value);

    void c(b_2 disposable);

    void d();
}
