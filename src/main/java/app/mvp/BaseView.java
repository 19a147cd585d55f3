package app.mvp;

/**
 * The MVP view base (mvp.BaseView) under this package's name.
 */
public interface BaseView extends mvp.BaseView, MvpView {
}
