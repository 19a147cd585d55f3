/*
 * Contract for a presenter bound to one view at a time through attach and detach.
 */
package mvp;

/**
 * A presenter that drives one view between attachView and detachView.
 */
public interface MvpPresenter<V extends MvpView> {

    void attachView(V view);

    void detachView();
}
