package ea;

import r9.k_2;
import r9.l_2;
import r9.m;

/**
 * Calls a consumer with the value passing through before handing it downstream.
 *
 * @param <T> the upstream value type
 */
public final class a_2<T> extends k_2<T>
{
    /**
     * Callback to call for the current item.
     */
    final w9.d_2<? super T> b;

    /**
     * The upstream source.
     */
    final m<T> a;

    /**
     * Constructs the instance with the given source and callback.
     * @param source the source to read from
     * @param onNextAction the callback to call with the current value
     */
    public a_2(m<T> source, w9.d_2<? super T> onNextAction)
    {
        this.a = source;
        this.b = onNextAction;
    }

    @Override
    protected void f(l_2<? super T> downstream)
    {
        // Each subscription gets its own wrapper around its downstream.
        a.b(new a_3(downstream));
    }

    /**
     * The observer wrapper for this operator.
     */
    final class a_3 implements l_2<T> {

        /**
         * The downstream observer.
         */
        private final l_2<? super T> l;

        /**
         * Constructs the wrapper with the downstream observer.
         * @param downstream the downstream observer to wrap
         */
        a_3(l_2<? super T> downstream) {
            this.l = downstream;
        }

        @Override
        public void a(Throwable e) {
            // Errors pass through untouched; only b runs the callback.
            l.a(e);
        }

        @Override
        public void b(T value) {
            try {
                // The callback runs before the value goes on. If it throws, the error goes
                // downstream in place of the value, and the value is never forwarded.
                a_2.this.b.accept(value);
            } catch (Throwable ex) {
                v9.b_2.b(ex);
                l.a(ex);
                return;
            }
            l.b(value);
        }

        @Override
        public void c(u9.b_2 d) {
            // Passed on unchanged, so the downstream receives the upstream's handle directly.
            l.c(d);
        }

    }

}
