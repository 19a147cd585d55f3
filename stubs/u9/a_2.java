// Stand-in for io.reactivex.disposables.CompositeDisposable (RxJava 2): obfuscated u9.a_2, b = add, e = dispose; hands on to the real CompositeDisposable.
package u9;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class a_2 implements b_2 {
    private final CompositeDisposable disposables = new CompositeDisposable();

    public a_2() {
    }

    /** Obfuscated name of add: false (and the disposable disposed) once this one is disposed. */
    public boolean b(b_2 disposable) {
        return add(disposable);
    }

    public boolean add(Disposable disposable) {
        return disposables.add(disposable);
    }

    public boolean remove(Disposable disposable) {
        return disposables.remove(disposable);
    }

    /** Disposes every held disposable and keeps accepting new ones. */
    public void clear() {
        disposables.clear();
    }

    public int size() {
        return disposables.size();
    }

    /** Obfuscated name of dispose: disposes every held and every later added disposable. */
    @Override
    public void e() {
        disposables.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposables.isDisposed();
    }
}
