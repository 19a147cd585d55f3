/*
 * A Single operator that moves delivery of the result onto a scheduler. The wrapper stores the
 * value or error on the upstream thread, schedules itself, and its run() hands the stored signal
 * to the downstream. The wrapper is its own Disposable, holding first the upstream's handle and
 * then the scheduled task's handle, so disposing cancels whichever one is current.
 */
package ea;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

/**
 * Delivers the source's signals on the given scheduler.
 *
 * @param <T> the value type
 */

public final class SingleObserveOn<T>
        extends Single<T>
{

    final SingleSource<T> source;

    final Scheduler scheduler;

    public SingleObserveOn(SingleSource<T> source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> downstream) {
        // Each subscription gets its own wrapper holding the downstream and the scheduler.
        source.subscribe(new ObserveOnSingleObserver<>(downstream, scheduler));
    }

    static final class ObserveOnSingleObserver<T> extends AtomicReference<Disposable>
            implements SingleObserver<T>, Disposable, Runnable {

        /**
         * Plain fields: they are written before scheduleDirect and read only in run(), relying on
         * the task hand-off to carry them across threads.
         */
        T value;
        Throwable error;

        final SingleObserver<? super T> downstream;

        final Scheduler scheduler;

        ObserveOnSingleObserver(SingleObserver<? super T> downstream, Scheduler scheduler) {
            this.downstream = downstream;
            this.scheduler = scheduler;
        }

        @Override
        public void onError(Throwable e) {
            this.error = e;
            // replace swaps in the task's handle without disposing the finished upstream's handle,
            // so dispose() now cancels the pending delivery; if the wrapper was already disposed,
            // replace disposes the new task at once.
            DisposableHelper.replace(this, scheduler.scheduleDirect(this));
        }

        @Override
        public void onSuccess(T value) {
            // The value is stored first, then run() is scheduled on the scheduler; delivery happens only from
            // run().
            this.value = value;
            DisposableHelper.replace(this, scheduler.scheduleDirect(this));
        }

        @Override
        public void onSubscribe(Disposable d) {
            // The downstream receives this wrapper only when DisposableHelper.setOnce returns true.
            if (DisposableHelper.setOnce(this, d)) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            // True only once dispose() has marked the holder, whichever handle it held at that
            // moment.
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void run() {
            // An error takes precedence: when error is set, value is never delivered.
            Throwable ex = error;
            if (ex != null) {
                downstream.onError(ex);
            } else {
                downstream.onSuccess(value);
            }
        }
    }
}
