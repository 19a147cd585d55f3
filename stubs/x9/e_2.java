// Stand-in for io.reactivex.internal.disposables.SequentialDisposable (RxJava 2): obfuscated x9.e_2, b = replace, e = dispose.
package x9;

import java.util.concurrent.atomic.AtomicReference;

public final class e_2 extends AtomicReference<u9.b_2> implements u9.b_2 {

    public e_2() {
    }

    /** Obfuscated name of replace: holds next without disposing the previous one. */
    public boolean b(u9.b_2 next) {
        return b_2.h(this, next);
    }

    /** Obfuscated name of dispose. */
    @Override
    public void e() {
        b_2.f(this);
    }
}
