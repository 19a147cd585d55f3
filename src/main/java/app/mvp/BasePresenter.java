/*
 * Adapts the shared presenter base to subscribe and unsubscribe names, mapped onto attach and
 * detach.
 */
package app.mvp;

/**
 * The MVP presenter base (mvp.BasePresenter) under this package's name.
 */
public abstract class BasePresenter<V extends mvp.MvpView> extends mvp.BasePresenter<V>
        implements MvpPresenter<V> {

    public void subscribe(V view) {
        attachView(view);
    }

    /** Drops the view and disposes the subscriptions. */
    public void unsubscribe() {
        // Disposables are cleared before the view is dropped, so a pending callback does not
        // arrive after the view is gone.
        getDisposables().clear();
        detachView();
    }

    public boolean isSubscribed() {
        return isViewAttached();
    }
}
