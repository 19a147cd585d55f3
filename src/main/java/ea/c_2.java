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
public final class c_2<T> extends Single<T> {

    final SingleSource<? extends T> a;

    final Scheduler b;

    public c_2(SingleSource<? extends T> source,
                                      Scheduler scheduler) {
        this.a = source;
        this.b = scheduler;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> downstream) {
        a_2<T> parent = new a_2<>(downstream, a);
        // The downstream holds the parent before the source is subscribed, so its dispose() already
        // works at this point.
        downstream.onSubscribe(parent);
        Disposable d = b.scheduleDirect(parent);
        // The scheduler's handle is kept in parent.m, so parent.dispose() also reaches the scheduled
        // task through m.dispose().
        parent.m.replace(d);
    }

    static final class a_2<T>
            extends AtomicReference<Disposable> implements SingleObserver<T>, Disposable, Runnable {

        final SequentialDisposable m;

        final SingleObserver<? super T> l;

        final SingleSource<? extends T> n;

        a_2(SingleObserver<? super T> downstream, SingleSource<? extends T> source) {
            this.l = downstream;
            this.n = source;
            this.m = new SequentialDisposable();
        }

        @Override
        public void onError(Throwable e) {
            // Signals are forwarded on the thread they arrive on, with no further switch.
            l.onError(e);
        }

        @Override
        public void onSuccess(T v) {
            l.onSuccess(v);
        }

        @Override
        public void onSubscribe(Disposable d) {
            DisposableHelper.setOnce(this, d);
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
            m.dispose();
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void run() {
            // The source is subscribed from run(), so subscription happens wherever the scheduler
            // runs this task.
            n.subscribe(this);
        }
    }
}
