/*
 * A Single operator that subscribes to the source on a scheduler thread. subscribeActual hands the
 * downstream a parent wrapper, then schedules the parent as a task, and the task's run() performs
 * the subscription. The parent holds two handles: the upstream's in itself and the scheduled
 * task's in task. dispose() cancels both, so cancelling works before, during and after the thread
 * hop.
 */
package ea;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.SequentialDisposable;

/**
 * Subscribes to the source on the given scheduler.
 *
 * @param <T> the value type
 */
public final class SingleSubscribeOn<T> extends Single<T> {

    final SingleSource<? extends T> source;

    final Scheduler scheduler;

    public SingleSubscribeOn(SingleSource<? extends T> source,
                                      Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> downstream) {
        SubscribeOnObserver<T> parent = new SubscribeOnObserver<>(downstream, source);
        // The downstream holds the parent before the source is subscribed, so its dispose() already
        // works at this point.
        downstream.onSubscribe(parent);
        Disposable d = scheduler.scheduleDirect(parent);
        // The scheduler's handle is kept in parent.task, so parent.dispose() also reaches the scheduled
        // task through task.dispose().
        parent.task.replace(d);
    }

    static final class SubscribeOnObserver<T>
            extends AtomicReference<Disposable> implements SingleObserver<T>, Disposable, Runnable {

        /**
         * A SequentialDisposable, so a handle stored after dispose() is disposed on arrival
         * instead of being left running.
         */
        final SequentialDisposable task;

        final SingleObserver<? super T> downstream;

        final SingleSource<? extends T> source;

        SubscribeOnObserver(SingleObserver<? super T> downstream, SingleSource<? extends T> source) {
            this.downstream = downstream;
            this.source = source;
            this.task = new SequentialDisposable();
        }

        @Override
        public void onError(Throwable e) {
            // Signals are forwarded on the thread they arrive on, with no further switch.
            downstream.onError(e);
        }

        @Override
        public void onSuccess(T v) {
            downstream.onSuccess(v);
        }

        @Override
        public void onSubscribe(Disposable d) {
            // setOnce keeps the first handle; if dispose() already ran, the incoming upstream
            // handle is disposed at once.
            DisposableHelper.setOnce(this, d);
        }

        @Override
        public void dispose() {
            // Both are cleared: the upstream subscription if it has started, and the scheduled
            // task if it has not run yet.
            DisposableHelper.dispose(this);
            task.dispose();
        }

        @Override
        public boolean isDisposed() {
            // Looks only at the upstream holder, which dispose() marks even before any
            // subscription exists.
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void run() {
            // The source is subscribed from run(), so subscription happens wherever the scheduler
            // runs this task.
            source.subscribe(this);
        }
    }
}
