package app.mvp;

/**
 * The MVP view base (mvp.MvpView) under this package's name.
 */
public interface MvpView extends mvp.MvpView {

    /** Shows or hides the view's progress while its presenter works; views without one ignore it. */
    default void showLoading(boolean show) {
    }
}
