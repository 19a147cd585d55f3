/*
 * Base contract for presenter-driven views; their only shared duty is showing an error message
 * with its cause.
 */
package mvp;

/**
 * A view driven by a presenter. The one view base for every package that names it (mvp.MvpView,
 * mvp.BaseView, app.mvp.MvpView, app.mvp.BaseView).
 */
public interface MvpView {

    void showError(String message, Throwable error);
}
