package app.mvp;

/**
 * The MVP view base (mvp.MvpView) under this package's name.
 */
public interface MvpView extends mvp.MvpView {
}
