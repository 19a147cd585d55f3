// Stand-in helper for the AndroidX Fragment pager adapters (FragmentStatePagerAdapter, FragmentPagerAdapter): the
// fragment transaction a page change builds, the primary page's menu, and the page views.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

abstract class FragmentPagerBase extends PagerAdapter {
    final FragmentManager fragmentManager;
    private FragmentTransaction curTransaction;
    Fragment currentPrimaryItem;

    FragmentPagerBase(FragmentManager fm) {
        fragmentManager = fm;
    }

    /** The transaction this page change adds to, begun on first use. */
    FragmentTransaction transaction() {
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }
        return curTransaction;
    }

    @Override
    public void startUpdate(ViewGroup container) {
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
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
                // the manager is in the middle of its own transactions; let it run this one next
                tx.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
