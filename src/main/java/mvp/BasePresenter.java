/*
 * Base for presenters: keeps the current view reference between attachView and detachView, and
 * collects RxJava subscriptions so one detach ends them all.
 */
package mvp;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds the attached view and the presenter's subscriptions. Detaching disposes the subscriptions
 * first, so no result reaches a view that has gone.
 */
public abstract class BasePresenter<V extends MvpView> implements Presenter<V> {

    private final CompositeDisposable disposables = new CompositeDisposable();

    private V view;

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        // CompositeDisposable.clear disposes the subscriptions but keeps the container usable, so
        // a presenter that is attached again can add new ones.
        disposables.clear();
        view = null;
    }

    /**
     * Null before attachView and after detachView.
     */
    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    public CompositeDisposable getDisposables() {
        return disposables;
    }

    /** Same as getDisposables. */
    public CompositeDisposable getSubscriptions() {
        return disposables;
    }
}
