package app.base;

/**
 * The screens' base (base.BaseActivity) under this package's name.
 */
public abstract class BaseActivity extends base.BaseActivity {
}
