package mvp;

/**
 * Same as MvpView, under the name some views extend.
 */
public interface BaseView extends MvpView {
}
