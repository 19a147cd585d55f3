package app.mvp;

/**
 * The MVP presenter base (mvp.MvpPresenter) under this package's name.
 */
public interface MvpPresenter<V extends mvp.MvpView> extends mvp.MvpPresenter<V> {
}
