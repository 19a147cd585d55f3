// Stand-in for io.reactivex.Single (RxJava 2): obfuscated r9.k_2; g = subscribeOn, d = observeOn and i = toObservable are the repo's own Single operators (ea.c_2, ea.b_2, ea.d_2), subscribe hands on to the real Single (rx()). b = subscribe, f = subscribeActual, e = subscribe(onSuccess, onError).
package r9;

import io.reactivex.Single;

import u9.b_2;
import w9.d_2;

public abstract class k_2<T> implements m<T> {

    /** Obfuscated name of subscribe(SingleObserver). */
    @Override
    public final void b(l_2<? super T> observer) {
        if (observer == null) {
            throw new NullPointerException("observer is null");
        }
        f(observer);
    }

    /** Obfuscated name of subscribeActual. */
    protected abstract void f(l_2<? super T> observer);

    /** The real Single this one stands for. */
    public Single<T> rx() {
        return Single.unsafeCreate(observer -> b(RxBridge.fromRx(observer)));
    }

    /** This one under its obfuscated name, for a real Single. */
    public static <T> k_2<T> fromRx(Single<T> single) {
        return new Wrapped<>(single);
    }

    /** Obfuscated name of subscribeOn. */
    public final k_2<T> g(j_2 scheduler) {
        return new ea.c_2<>(this, scheduler);
    }

    /** Obfuscated name of observeOn. */
    public final k_2<T> d(j_2 scheduler) {
        return new ea.b_2<>(this, scheduler);
    }

    /** Obfuscated name of subscribe(onSuccess, onError). */
    public final b_2 e(d_2<? super T> onSuccess, d_2<? super Throwable> onError) {
        return b_2.from(rx().subscribe(onSuccess, onError));
    }

    /** Obfuscated name of toObservable. */
    public final g_2<T> i() {
        return new ea.d_2<>(this);
    }

    private static final class Wrapped<T> extends k_2<T> {
        private final Single<T> single;

        Wrapped(Single<T> single) {
            this.single = single;
        }

        @Override
        public Single<T> rx() {
            return single;
        }

        @Override
        protected void f(l_2<? super T> observer) {
            single.subscribe(RxBridge.toRx(observer));
        }
    }
}
