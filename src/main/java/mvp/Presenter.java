package mvp;

/**
 * Same as MvpPresenter, under the name some presenters extend.
 */
public interface Presenter<V extends MvpView> extends MvpPresenter<V> {
}
