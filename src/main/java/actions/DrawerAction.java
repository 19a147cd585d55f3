/*
 * The common type ActionRouter holds, so it can call show() without knowing the subclass.
 */
package actions;

/**
 * A job started from the navigation drawer (or a link): show() opens its screen and reports
 * whether it could.
 */
public interface DrawerAction<T> {

    T show();
}
