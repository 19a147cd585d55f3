// Stand-in for androidx.fragment.app.FragmentActivity (AndroidX Fragment): a platform Activity whose support fragment manager wraps getFragmentManager(); P0 = getSupportFragmentManager.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    public FragmentActivity() {
    }

    public FragmentManager getSupportFragmentManager() {
        return FragmentManager.wrap(getFragmentManager());
    }

    /** Obfuscated name of getSupportFragmentManager. */
    public FragmentManager P0() {
        return getSupportFragmentManager();
    }

    public void supportInvalidateOptionsMenu() {
        invalidateOptionsMenu();
    }
}
