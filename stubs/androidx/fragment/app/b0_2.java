// Stand-in for androidx.fragment.app.FragmentPagerAdapter under its obfuscated name b0_2 (AndroidX Fragment): d = getCount, s = getItem, h = instantiateItem; pages stay attached once made.
package androidx.fragment.app;

import android.view.ViewGroup;

public abstract class b0_2 extends FragmentPagerBase {
    public b0_2(FragmentManager fm) {
        super(fm);
    }

    public b0_2(FragmentManager fm, int behavior) {
        super(fm);
    }

    @Override
    public abstract int d();

    @Override
    public int getCount() {
        return d();
    }

    /** Obfuscated name of getItem. */
    public abstract Fragment s(int position);

    public Fragment getItem(int position) {
        return s(position);
    }

    public long getItemId(int position) {
        return position;
    }

    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return h(container, position);
    }

    @Override
    public Object h(ViewGroup container, int position) {
        long itemId = getItemId(position);
        String name = makeFragmentName(container.getId(), itemId);
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            transaction().attach(fragment);
        } else {
            fragment = getItem(position);
            transaction().add(container.getId(), fragment, name);
        }
        if (fragment != currentPrimaryItem) {
            fragment.setMenuVisibility(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        transaction().detach((Fragment) object);
        if (object == currentPrimaryItem) {
            currentPrimaryItem = null;
        }
    }
}
