package ea;

import java.util.concurrent.atomic.AtomicReference;

import r9.j_2;
import r9.k_2;
import r9.l_2;
import r9.m;

import x9.e_2;

/**
 * Subscribes to the source on the given scheduler.
 *
 * @param <T> the value type
 */
public final class c_2<T> extends k_2<T> {

    final m<? extends T> a;

    final j_2 b;

    public c_2(m<? extends T> source,
                                      j_2 scheduler) {
        this.a = source;
        this.b = scheduler;
    }

    @Override
    protected void f(l_2<? super T> downstream) {
        a_2<T> parent = new a_2<>(downstream, a);
        // The downstream holds the parent before the source is subscribed, so its e() already
        // works at this point.
        downstream.c(parent);
        u9.b_2 d = b.b(parent);
        // The scheduler's handle is kept in parent.m, so parent.e() also reaches the scheduled
        // task through m.e().
        parent.m.b(d);
    }

    static final class a_2<T>
            extends AtomicReference<u9.b_2> implements l_2<T>, u9.b_2, Runnable {

        final e_2 m;

        final l_2<? super T> l;

        final m<? extends T> n;

        a_2(l_2<? super T> downstream, m<? extends T> source) {
            this.l = downstream;
            this.n = source;
            this.m = new e_2();
        }

        @Override
        public void a(Throwable e) {
            // Signals are forwarded on the thread they arrive on, with no further switch.
            l.a(e);
        }

        @Override
        public void b(T v) {
            l.b(v);
        }

        @Override
        public void c(u9.b_2 d) {
            x9.b_2.k(this, d);
        }

        @Override
        public void e() {
            x9.b_2.f(this);
            m.e();
        }

        @Override
        public void run() {
            // The source is subscribed from run(), so subscription happens wherever the scheduler
            // runs this task.
            n.b(this);
        }
    }
}
