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

public final class b_2<T>
        extends Single<T>
{

    final SingleSource<T> a;

    final Scheduler b;

    public b_2(SingleSource<T> source, Scheduler scheduler) {
        this.a = source;
        this.b = scheduler;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> downstream) {
        // Each subscription gets its own wrapper holding the downstream and the scheduler.
        a.subscribe(new a_2<>(downstream, b));
    }

    static final class a_2<T> extends AtomicReference<Disposable>
            implements SingleObserver<T>, Disposable, Runnable {

        T n;
        Throwable o;

        final SingleObserver<? super T> l;

        final Scheduler m;

        a_2(SingleObserver<? super T> downstream, Scheduler scheduler) {
            this.l = downstream;
            this.m = scheduler;
        }

        @Override
        public void onError(Throwable e) {
            this.o = e;
            DisposableHelper.replace(this, m.scheduleDirect(this));
        }

        @Override
        public void onSuccess(T value) {
            // The value is stored first, then run() is scheduled on m; delivery happens only from
            // run().
            this.n = value;
            DisposableHelper.replace(this, m.scheduleDirect(this));
        }

        @Override
        public void onSubscribe(Disposable d) {
            // The downstream receives this wrapper only when DisposableHelper.setOnce returns true.
            if (DisposableHelper.setOnce(this, d)) {
                l.onSubscribe(this);
            }
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void run() {
            // An error takes precedence: when o is set, n is never delivered.
            Throwable ex = o;
            if (ex != null) {
                l.onError(ex);
            } else {
                l.onSuccess(n);
            }
        }
    }
}
