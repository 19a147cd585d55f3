package mvp;

/**
 * Holds the attached view and the presenter's subscriptions. Detaching disposes the subscriptions
 * first, so no result reaches a view that has gone.
 */
public abstract class BasePresenter<V extends MvpView> implements Presenter<V> {

    private final Disposables disposables = new Disposables();

    private V view;

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        disposables.e();
        view = null;
    }

    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    public Disposables getDisposables() {
        return disposables;
    }

    /** Same as getDisposables. */
    public Disposables getSubscriptions() {
        return disposables;
    }
}
