package ea;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

/**
 * Emits the source's value to an observer and then completes.
 *
 * @param <T> the value type
 */
public final class d_2<T> extends Observable<T> {

    final SingleSource<? extends T> l;

    public d_2(SingleSource<? extends T> source) {
        this.l = source;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        l.subscribe(new a_2<>(observer));
    }

    static final class a_2<T> implements SingleObserver<T>, Disposable {

        final Observer<? super T> l;

        Disposable m;

        a_2(Observer<? super T> downstream) {
            this.l = downstream;
        }

        @Override
        public void onError(Throwable e) {
            l.onError(e);
        }

        @Override
        public void onSuccess(T value) {
            // Every value is forwarded and followed at once by onComplete(); nothing more comes from this
            // wrapper after that.
            l.onNext(value);
            l.onComplete();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // m is set and the observer told only when DisposableHelper.validate accepts d.
            if (DisposableHelper.validate(this.m, d)) {
                this.m = d;
                l.onSubscribe(this);
            }
        }

        @Override
        public void dispose() {
            m.dispose();
        }

        @Override
        public boolean isDisposed() {
            return m.isDisposed();
        }
    }
}
