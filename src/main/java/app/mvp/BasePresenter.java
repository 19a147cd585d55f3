package app.mvp;

/**
 * The MVP presenter base (mvp.BasePresenter) under this package's name.
 */
public abstract class BasePresenter<V extends mvp.MvpView> extends mvp.BasePresenter<V>
        implements MvpPresenter<V> {
}
