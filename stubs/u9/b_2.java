// Stand-in for io.reactivex.disposables.Disposable (RxJava 2): obfuscated u9.b_2, e = dispose; it is a real Disposable, and from(...) wraps one the real library returns.
package u9;

import io.reactivex.disposables.Disposable;

public interface b_2 extends Disposable {
    /** Obfuscated name of dispose: the only abstract member. */
    void e();

    @Override
    default void dispose() {
        e();
    }

    @Override
    default boolean isDisposed() {
        return false;
    }

    /** Wraps a Disposable of the real library under this name. */
    static b_2 from(final Disposable disposable) {
        if (disposable instanceof b_2) {
            return (b_2) disposable;
        }
        return new b_2() {
            @Override
            public void e() {
                disposable.dispose();
            }

            @Override
            public boolean isDisposed() {
                return disposable.isDisposed();
            }
        };
    }
}
