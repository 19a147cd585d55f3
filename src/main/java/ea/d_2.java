package ea;

import r9.g_2;
import r9.i_2;
import r9.l_2;
import r9.m;

/**
 * Emits the source's value to an observer and then completes.
 *
 * @param <T> the value type
 */
public final class d_2<T> extends g_2<T> {

    final m<? extends T> l;

    public d_2(m<? extends T> source) {
        this.l = source;
    }

    @Override
    public void G(i_2<? super T> observer) {
        l.b(new a_2<>(observer));
    }

    static final class a_2<T> implements l_2<T>, u9.b_2 {

        final i_2<? super T> l;

        u9.b_2 m;

        a_2(i_2<? super T> downstream) {
            this.l = downstream;
        }

        @Override
        public void a(Throwable e) {
            l.a(e);
        }

        @Override
        public void b(T value) {
            // Every value is forwarded and followed at once by d(); nothing more comes from this
            // wrapper after that.
            l.b(value);
            l.d();
        }

        @Override
        public void c(u9.b_2 d) {
            // m is set and the observer told only when x9.b_2.l accepts d.
            if (x9.b_2.l(this.m, d)) {
                this.m = d;
                l.c(this);
            }
        }

        @Override
        public void e() {
            m.e();
        }
    }
}
