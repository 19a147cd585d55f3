// Stand-in for androidx.appcompat.app.AppCompatActivity (AppCompat): a FragmentActivity whose support action bar is a Toolbar set as the platform action bar.
package androidx.appcompat.app;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    private Toolbar supportToolbar;
    private ActionBar supportActionBar;

    public AppCompatActivity() {
    }

    public void setSupportActionBar(Toolbar toolbar) {
        supportToolbar = toolbar;
        if (toolbar != null) {
            // AppCompat throws this exception when the window decor already has an action bar;
            // here it is swallowed.
            try {
                setActionBar(toolbar);
            } catch (IllegalStateException windowHasActionBar) {
                // the theme already supplies a window action bar; the toolbar is then driven directly
            }
            toolbar.setTitle(getTitle());
        }
        supportActionBar = null;
    }

    public ActionBar getSupportActionBar() {
        if (supportActionBar == null && (supportToolbar != null || getActionBar() != null)) {
            supportActionBar = new ActionBar(this, supportToolbar);
        }
        return supportActionBar;
    }

    @Override
    public void supportInvalidateOptionsMenu() {
        invalidateOptionsMenu();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (supportToolbar != null && (supportActionBar == null || !supportActionBar.titleSet)) {
            supportToolbar.setTitle(title);
        }
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        if (super.onMenuItemSelected(featureId, item)) {
            return true;
        }
        ActionBar bar = getSupportActionBar();
        if (item.getItemId() == android.R.id.home && bar != null
                && (bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0
                && getActionBar() == null) {
            return onSupportNavigateUp();
        }
        return false;
    }

    @Override
    public boolean onNavigateUp() {
        return onSupportNavigateUp();
    }

    /** Goes to the parent activity named in the manifest. */
    public boolean onSupportNavigateUp() {
        Intent upIntent = getSupportParentActivityIntent();
        if (upIntent != null) {
            // AppCompat builds a TaskStackBuilder, starts the whole stack and finishes the task's
            // affinity; here only the up intent is started and this activity is finished.
            if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
                startActivity(upIntent);
                finish();
            } else {
                NavUtils.navigateUpTo(this, upIntent);
            }
            return true;
        }
        return false;
    }

    public Intent getSupportParentActivityIntent() {
        return NavUtils.getParentActivityIntent(this);
    }
}
