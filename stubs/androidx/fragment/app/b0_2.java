// Stand-in for androidx.fragment.app.FragmentPagerAdapter under its obfuscated name b0_2 (AndroidX Fragment): d = getCount, s = getItem, h = instantiateItem; pages stay attached once made.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

public abstract class b0_2 extends androidx.viewpager.widget.PagerAdapter {
    private final FragmentManager fragmentManager;
    private FragmentTransaction curTransaction;
    private Fragment currentPrimaryItem;

    public b0_2(FragmentManager fm) {
        fragmentManager = fm;
    }

    public b0_2(FragmentManager fm, int behavior) {
        fragmentManager = fm;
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
    public void startUpdate(ViewGroup container) {
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return h(container, position);
    }

    @Override
    public Object h(ViewGroup container, int position) {
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }
        long itemId = getItemId(position);
        String name = makeFragmentName(container.getId(), itemId);
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            curTransaction.attach(fragment);
        } else {
            fragment = getItem(position);
            curTransaction.add(container.getId(), fragment, name);
        }
        if (fragment != currentPrimaryItem) {
            fragment.setMenuVisibility(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }
        curTransaction.detach((Fragment) object);
        if (object == currentPrimaryItem) {
            currentPrimaryItem = null;
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != currentPrimaryItem) {
            if (currentPrimaryItem != null) {
                currentPrimaryItem.setMenuVisibility(false);
            }
            fragment.setMenuVisibility(true);
            currentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (curTransaction != null) {
            FragmentTransaction tx = curTransaction;
            curTransaction = null;
            try {
                tx.commitNowAllowingStateLoss();
            } catch (IllegalStateException busy) {
                tx.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
