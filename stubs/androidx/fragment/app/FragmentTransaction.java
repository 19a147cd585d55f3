// Stand-in for androidx.fragment.app.FragmentTransaction (AndroidX Fragment): wraps a platform android.app.FragmentTransaction.
package androidx.fragment.app;

public class FragmentTransaction {
    public static final int TRANSIT_NONE = android.app.FragmentTransaction.TRANSIT_NONE;
    public static final int TRANSIT_FRAGMENT_OPEN = android.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN;
    public static final int TRANSIT_FRAGMENT_CLOSE = android.app.FragmentTransaction.TRANSIT_FRAGMENT_CLOSE;
    public static final int TRANSIT_FRAGMENT_FADE = android.app.FragmentTransaction.TRANSIT_FRAGMENT_FADE;

    private final android.app.FragmentTransaction platform;

    FragmentTransaction(android.app.FragmentTransaction platform) {
        this.platform = platform;
    }

    android.app.FragmentTransaction platform() {
        return platform;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        platform.add(containerViewId, fragment.host());
        return this;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        platform.add(containerViewId, fragment.host(), tag);
        return this;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        platform.add(fragment.host(), tag);
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        platform.replace(containerViewId, fragment.host());
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        platform.replace(containerViewId, fragment.host(), tag);
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        platform.remove(fragment.host());
        return this;
    }

    public FragmentTransaction hide(Fragment fragment) {
        platform.hide(fragment.host());
        return this;
    }

    public FragmentTransaction show(Fragment fragment) {
        platform.show(fragment.host());
        return this;
    }

    public FragmentTransaction detach(Fragment fragment) {
        platform.detach(fragment.host());
        return this;
    }

    public FragmentTransaction attach(Fragment fragment) {
        platform.attach(fragment.host());
        return this;
    }

    public FragmentTransaction setPrimaryNavigationFragment(Fragment fragment) {
        platform.setPrimaryNavigationFragment(fragment != null ? fragment.host() : null);
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        platform.addToBackStack(name);
        return this;
    }

    public FragmentTransaction setTransition(int transit) {
        platform.setTransition(transit);
        return this;
    }

    public FragmentTransaction setCustomAnimations(int enter, int exit) {
        return this;
    }

    public FragmentTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        return this;
    }

    public FragmentTransaction setReorderingAllowed(boolean reorderingAllowed) {
        platform.setReorderingAllowed(reorderingAllowed);
        return this;
    }

    public int commit() {
        return platform.commit();
    }

    public int commitAllowingStateLoss() {
        return platform.commitAllowingStateLoss();
    }

    public void commitNow() {
        platform.commitNow();
    }

    public void commitNowAllowingStateLoss() {
        platform.commitNowAllowingStateLoss();
    }

    public boolean isEmpty() {
        return platform.isEmpty();
    }
}
