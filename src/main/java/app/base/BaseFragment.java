package app.base;

/**
 * The fragments' base (base.BaseFragment) under this package's name.
 */
public abstract class BaseFragment extends base.BaseFragment {
}
