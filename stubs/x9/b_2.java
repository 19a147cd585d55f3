// Stand-in for io.reactivex.internal.disposables.DisposableHelper (RxJava 2): obfuscated x9.b_2, f = dispose, h = replace, k = setOnce, l = validate; hands on to the real DisposableHelper (u9.b_2 is a real Disposable).
package x9;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;


public final class b_2 {
    private b_2() {
    }

    /** Obfuscated name of dispose: marks the field disposed and disposes what it held. */
    public static boolean f(AtomicReference<u9.b_2> field) {
        return DisposableHelper.dispose(asDisposables(field));
    }

    /** Obfuscated name of replace: sets the field without disposing the old value; false (and d disposed) if the field is already disposed. */
    public static boolean h(AtomicReference<u9.b_2> field, u9.b_2 d) {
        return DisposableHelper.replace(asDisposables(field), d);
    }

    /** Obfuscated name of setOnce: false (and d disposed) if the field already holds a value. */
    public static boolean k(AtomicReference<u9.b_2> field, u9.b_2 d) {
        return DisposableHelper.setOnce(asDisposables(field), d);
    }

    /** Obfuscated name of validate: true if next is non-null and current is still empty. */
    public static boolean l(u9.b_2 current, u9.b_2 next) {
        return DisposableHelper.validate(current, next);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static AtomicReference<Disposable> asDisposables(AtomicReference<u9.b_2> field) {
        return (AtomicReference) field;
    }
}
