// Stand-in helper for the RxJava 2 stand-ins (r9): adapts the obfuscated observers to the real io.reactivex ones and back.
package r9;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import u9.b_2;

final class RxBridge {
    private RxBridge() {
    }

    /** A real Observer that feeds an obfuscated one. */
    static <T> Observer<T> toRx(final i_2<? super T> observer) {
        return new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                observer.c(b_2.from(d));
            }

            @Override
            public void onNext(T value) {
                observer.b(value);
            }

            @Override
            public void onError(Throwable e) {
                observer.a(e);
            }

            @Override
            public void onComplete() {
                observer.d();
            }
        };
    }

    /** An obfuscated Observer that feeds a real one. */
    static <T> i_2<T> fromRx(final Observer<? super T> observer) {
        return new i_2<T>() {
            @Override
            public void a(Throwable error) {
                observer.onError(error);
            }

            @Override
            public void b(T value) {
                observer.onNext(value);
            }

            @Override
            public void c(b_2 disposable) {
                observer.onSubscribe(disposable);
            }

            @Override
            public void d() {
                observer.onComplete();
            }
        };
    }

    /** A real SingleObserver that feeds an obfuscated one. */
    static <T> SingleObserver<T> toRx(final l_2<? super T> observer) {
        return new SingleObserver<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                observer.c(b_2.from(d));
            }

            @Override
            public void onSuccess(T value) {
                observer.b(value);
            }

            @Override
            public void onError(Throwable e) {
                observer.a(e);
            }
        };
    }

    /** An obfuscated SingleObserver that feeds a real one. */
    static <T> l_2<T> fromRx(final SingleObserver<? super T> observer) {
        return new l_2<T>() {
            @Override
            public void a(Throwable error) {
                observer.onError(error);
            }

            @Override
            public void b(T value) {
                observer.onSuccess(value);
            }

            @Override
            public void c(b_2 disposable) {
                observer.onSubscribe(disposable);
            }
        };
    }
}
