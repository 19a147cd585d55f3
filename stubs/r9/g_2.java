// Stand-in for io.reactivex.Observable (RxJava 2): obfuscated r9.g_2; every operator hands on to the real Observable (rx()). t = fromCallable, w = just, u = fromIterable, i = error, L = zip, x = map, m = flatMap, n = flatMap(mapper, combiner), k = filter, s = flatMapIterable, J = toList, H = subscribeOn, y = observeOn, D/E = subscribe, A = onErrorResumeNext, G = subscribeActual.
package r9;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.concurrent.Callable;

import u9.b_2;
import w9.d_2;
import w9.e_2;

public abstract class g_2<T> implements h_2<T> {

    /** Obfuscated name of subscribeActual: subclasses deliver to the observer here. */
    protected abstract void G(i_2<? super T> observer);

    /** The real Observable this one stands for. */
    public Observable<T> rx() {
        return Observable.unsafeCreate(observer -> G(RxBridge.fromRx(observer)));
    }

    /** This one under its obfuscated name, for a real Observable. */
    public static <T> g_2<T> fromRx(Observable<T> observable) {
        return new Wrapped<>(observable);
    }

    @Override
    public final void subscribe(Observer<? super T> observer) {
        rx().subscribe(observer);
    }

    /** Obfuscated name of fromCallable. */
    public static <T> g_2<T> t(Callable<? extends T> supplier) {
        return fromRx(Observable.<T>fromCallable(supplier));
    }

    /** Obfuscated name of just. */
    public static <T> g_2<T> w(T item) {
        return fromRx(Observable.just(item));
    }

    /** Obfuscated name of fromIterable. */
    public static <T> g_2<T> u(Iterable<? extends T> source) {
        return fromRx(Observable.<T>fromIterable(source));
    }

    /** Obfuscated name of error. */
    public static <T> g_2<T> i(Throwable error) {
        return fromRx(Observable.<T>error(error));
    }

    /** Obfuscated name of zip(source1, source2, zipper). */
    public static <T1, T2, R> g_2<R> L(h_2<? extends T1> source1, h_2<? extends T2> source2,
            BiFunction<? super T1, ? super T2, ? extends R> zipper) {
        return fromRx(Observable.<T1, T2, R>zip(source1, source2, zipper));
    }

    /** Obfuscated name of map. */
    public final <R> g_2<R> x(e_2<? super T, ? extends R> mapper) {
        return fromRx(rx().<R>map(mapper));
    }

    /** Obfuscated name of flatMap(mapper). */
    public final <R> g_2<R> m(e_2<? super T, ? extends h_2<? extends R>> mapper) {
        return fromRx(rx().<R>flatMap(mapper));
    }

    /** Obfuscated name of flatMap(mapper, resultSelector). */
    public final <U, R> g_2<R> n(e_2<? super T, ? extends h_2<? extends U>> mapper,
            BiFunction<? super T, ? super U, ? extends R> resultSelector) {
        return fromRx(rx().<U, R>flatMap(mapper, resultSelector));
    }

    /** Obfuscated name of filter. */
    public final g_2<T> k(Predicate<? super T> predicate) {
        return fromRx(rx().filter(predicate));
    }

    /** Obfuscated name of flatMapIterable. */
    public final <U> g_2<U> s(e_2<? super T, ? extends Iterable<? extends U>> mapper) {
        return fromRx(rx().<U>flatMapIterable(mapper));
    }

    /** Obfuscated name of toList. */
    public final k_2<List<T>> J() {
        return k_2.fromRx(rx().toList());
    }

    /** Obfuscated name of subscribeOn. */
    public final g_2<T> H(j_2 scheduler) {
        return fromRx(rx().subscribeOn(scheduler.rx()));
    }

    /** Obfuscated name of observeOn. */
    public final g_2<T> y(j_2 scheduler) {
        return fromRx(rx().observeOn(scheduler.rx()));
    }

    /** Obfuscated name of onErrorResumeNext(Function). */
    public final g_2<T> A(e_2<? super Throwable, ? extends h_2<? extends T>> resumeFunction) {
        return fromRx(rx().onErrorResumeNext(resumeFunction));
    }

    /** Obfuscated name of subscribe(onNext): an error goes to RxJavaPlugins.onError, as in the real one. */
    public final b_2 D(d_2<? super T> onNext) {
        return b_2.from(rx().subscribe(onNext));
    }

    /** Obfuscated name of subscribe(onNext, onError). */
    public final b_2 E(d_2<? super T> onNext, d_2<? super Throwable> onError) {
        return b_2.from(rx().subscribe(onNext, onError));
    }

    private static final class Wrapped<T> extends g_2<T> {
        private final Observable<T> observable;

        Wrapped(Observable<T> observable) {
            this.observable = observable;
        }

        @Override
        public Observable<T> rx() {
            return observable;
        }

        @Override
        protected void G(i_2<? super T> observer) {
            observable.subscribe(RxBridge.toRx(observer));
        }
    }
}
