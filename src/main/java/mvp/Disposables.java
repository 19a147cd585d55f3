package mvp;

import java.util.ArrayList;
import java.util.List;

import u9.b_2;

/**
 * The subscriptions a presenter holds (a CompositeDisposable): b adds one, e disposes them all.
 */
public final class Disposables {

    private final List<b_2> disposables = new ArrayList<>();

    /** Adds a subscription (CompositeDisposable.add). */
    public synchronized void b(b_2 disposable) {
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    /** Adds a subscription the real library returned (CompositeDisposable.add, real name). */
    public void add(io.reactivex.disposables.Disposable disposable) {
        b(b_2.from(disposable));
    }

    /** Disposes every subscription added so far and forgets them. */
    public synchronized void e() {
        for (b_2 disposable : disposables) {
            disposable.e();
        }
        disposables.clear();
    }
}
