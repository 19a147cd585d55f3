package ea;

import java.util.concurrent.atomic.AtomicReference;

import r9.j_2;
import r9.k_2;
import r9.l_2;
import r9.m;

/**
 * Delivers the source's signals on the given scheduler.
 *
 * @param <T> the value type
 */

public final class b_2<T>
        extends k_2<T>
{

    final m<T> a;

    final j_2 b;

    public b_2(m<T> source, j_2 scheduler) {
        this.a = source;
        this.b = scheduler;
    }

    @Override
    protected void f(l_2<? super T> downstream) {
        // Each subscription gets its own wrapper holding the downstream and the scheduler.
        a.b(new a_2<>(downstream, b));
    }

    static final class a_2<T> extends AtomicReference<u9.b_2>
            implements l_2<T>, u9.b_2, Runnable {

        T n;
        Throwable o;

        final l_2<? super T> l;

        final j_2 m;

        a_2(l_2<? super T> downstream, j_2 scheduler) {
            this.l = downstream;
            this.m = scheduler;
        }

        @Override
        public void a(Throwable e) {
            this.o = e;
            x9.b_2.h(this, m.b(this));
        }

        @Override
        public void b(T value) {
            // The value is stored first, then run() is scheduled on m; delivery happens only from
            // run().
            this.n = value;
            x9.b_2.h(this, m.b(this));
        }

        @Override
        public void c(u9.b_2 d) {
            // The downstream receives this wrapper only when x9.b_2.k returns true.
            if (x9.b_2.k(this, d)) {
                l.c(this);
            }
        }

        @Override
        public void e() {
            x9.b_2.f(this);
        }

        @Override
        public void run() {
            // An error takes precedence: when o is set, n is never delivered.
            Throwable ex = o;
            if (ex != null) {
                l.a(ex);
            } else {
                l.b(n);
            }
        }
    }
}
