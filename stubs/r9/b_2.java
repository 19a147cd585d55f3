// Stand-in for io.reactivex.Completable (RxJava 2) under an obfuscated name r9.b_2: c = andThen, j = subscribeOn, g = observeOn, h = subscribe(onComplete, onError); it is also r9.f_2 (CompletableSource). Hands on to the real Completable (rx()).
package r9;

import io.reactivex.Completable;

public final class b_2 implements f_2 {
    private final Completable completable;

    private b_2(Completable completable) {
        this.completable = completable;
    }

    public static b_2 fromRx(Completable completable) {
        return new b_2(completable);
    }

    @Override
    public Completable rx() {
        return completable;
    }

    public b_2 c(f_2 next) {
        return new b_2(completable.andThen(next.rx()));
    }

    public b_2 j(j_2 scheduler) {
        return new b_2(completable.subscribeOn(scheduler.rx()));
    }

    public b_2 g(j_2 scheduler) {
        return new b_2(completable.observeOn(scheduler.rx()));
    }

    public u9.b_2 h(io.reactivex.functions.Action onComplete, w9.d_2<? super Throwable> onError) {
        return u9.b_2.from(completable.subscribe(onComplete, onError::accept));
    }
}
