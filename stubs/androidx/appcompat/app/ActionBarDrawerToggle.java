// Stand-in for androidx.appcompat.app.ActionBarDrawerToggle (AppCompat): listens to a DrawerLayout and lets the action bar's home button open/close its start drawer.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.MenuItem;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    private final Activity activity;
    private final DrawerLayout drawerLayout;
    private final int openDrawerContentDescRes;
    private final int closeDrawerContentDescRes;
    private boolean drawerIndicatorEnabled = true;
    /**
     * Only stored; no arrow drawable is built from it or set as the home indicator, unlike
     * AppCompat, whose icon follows this position.
     */
    private float position;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout,
            int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.openDrawerContentDescRes = openDrawerContentDescRes;
        this.closeDrawerContentDescRes = closeDrawerContentDescRes;
    }

    public void setDrawerIndicatorEnabled(boolean enable) {
        drawerIndicatorEnabled = enable;
    }

    public boolean isDrawerIndicatorEnabled() {
        return drawerIndicatorEnabled;
    }

    /** Matches the indicator to the drawer's open state. */
    public void syncState() {
        position = drawerLayout.isDrawerOpen(GravityCompat.START) ? 1f : 0f;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        syncState();
    }

    /** The home item toggles the start drawer while the indicator is enabled. */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null && item.getItemId() == android.R.id.home && drawerIndicatorEnabled) {
            toggle();
            return true;
        }
        return false;
    }

    private void toggle() {
        // Lock modes are not checked, unlike AppCompat, which leaves a drawer locked open or
        // locked closed as it is.
        if (drawerLayout.isDrawerVisible(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        position = Math.min(1f, Math.max(0f, slideOffset));
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        position = 1f;
        // Announced even while the indicator is disabled; AppCompat only changes the description
        // while it is enabled.
        announce(closeDrawerContentDescRes);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        position = 0f;
        announce(openDrawerContentDescRes);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    private void announce(int descRes) {
        android.app.ActionBar bar = activity.getActionBar();
        if (bar != null && descRes != 0) {
            bar.setHomeActionContentDescription(descRes);
        }
    }
}
