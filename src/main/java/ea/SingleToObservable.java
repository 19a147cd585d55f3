/*
 * Adapts a Single into an Observable that emits at most one item. The wrapper turns onSuccess into
 * onNext followed by onComplete and forwards errors unchanged. The wrapper itself is the
 * Disposable given to the observer, and it forwards dispose and isDisposed to the upstream handle.
 */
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
public final class SingleToObservable<T> extends Observable<T> {

    final SingleSource<? extends T> source;

    public SingleToObservable(SingleSource<? extends T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        source.subscribe(new SingleToObservableObserver<>(observer));
    }

    static final class SingleToObservableObserver<T> implements SingleObserver<T>, Disposable {

        final Observer<? super T> downstream;

        /**
         * Set once in onSubscribe; dispose and isDisposed read it, so both depend on onSubscribe
         * having run first.
         */
        Disposable upstream;

        SingleToObservableObserver(Observer<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onSuccess(T value) {
            // Every value is forwarded and followed at once by onComplete(); nothing more comes from this
            // wrapper after that.
            downstream.onNext(value);
            downstream.onComplete();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // upstream is set and the observer told only when DisposableHelper.validate accepts d.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
