/*
 * Hosts the detail screen for one state, identified by the "_item_id" intent extra. On first
 * creation it adds either a ContentFragment for the state's fact sheet or a StateFragment to the
 * fragment container. Back and Up presses are first offered to that fragment when it implements
 * BackPressHandler. Each resume can report a screen path built from the feature and state names.
 * Links to existing bundled assets open in IntroContentActivity.
 */
package com.belbeza.lucid.mobile.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.belbeza.lucid.mobile.app.views.intro.IntroContentActivity;
import com.belbeza.lucid.mobile.core.model.State;

import app.resources.AppConfig;
import app.resources.AppContextHolder;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import base.BaseActivity;
import callbacks.BackPressHandler;
import callbacks.LinkCallbacks;
import util.AppLogger;
import util.StringUtils;
import content.ContentFragment;
import features.FeatureFlags;
import logging.Logger;
import app.util.AssetUtils;
import app.util.EntityNames;
import app.util.ImagePaths;

import java.sql.SQLException;

public class StateActivity extends BaseActivity implements LinkCallbacks {

    private final String logTag = StateActivity.class.getSimpleName();

    private String title;
    /**
     * Read from the database in onCreate and used only to build the analytics screen path. It
     * stays 0 if the lookup throws.
     */
    private int featureId;
    private int itemId;

    /**
     * Gates fragmentConsumesBack; when false, back and Up go straight to the activity.
     */
    private boolean handleBackInFragment = true;

    @Override
    public void onBackPressed() {
        // If the hosted fragment handles the press itself, the activity stays open.
        if (fragmentConsumesBack()) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.stateLayout);

        // store state info locally
        itemId = getIntent().getIntExtra("_item_id", -1);
        try {
            // When the query throws, featureId keeps its default of 0, which only affects the
            // analytics path in onResume.
            featureId = BaseActivity.getDatabaseHelper().getStateDao().getFeatureId(itemId);
        }
        catch (SQLException e) {
            // ignore
        }

        // load an initial Fragment, if needed
        if (savedInstanceState == null) {
            // On recreation the fragment manager restores the existing fragment, so adding another
            // here would stack a second copy.
            String factSheetPath = loadFactSheetPath(itemId);
            // Example: with the content-fragment setting on and a fact sheet path of "x", a
            // ContentFragment shows "x". A null path, returned when there is no fact sheet or the
            // query fails, selects a StateFragment, which loads the state itself.
            Fragment fragment = AppConfig.useContentFragment() && StringUtils.hasText(factSheetPath) ? ContentFragment.newInstance(factSheetPath) : StateFragment.newInstance(itemId);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(ViewIds.fragmentContainer, fragment);
            ft.commit();
        }

        ActionBar actionBar = getSupportActionBar();
        // The Up arrow arrives in onOptionsItemSelected as android.R.id.home.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        title = getIntent().getExtras().getString("_title");
        // A missing or blank "_title" extra falls back to the state's name.
        if (StringUtils.isNullOrBlank(title)) {
            title = EntityNames.getStateName(itemId);
        }

        actionBar.setTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        AppLogger.debug(logTag, "onOptionsItemSelected, itemId: " + id);

        switch (id) {
            case android.R.id.home:
                // Up behaves like back: the fragment is asked first, then the activity finishes
                // instead of opening a parent screen.
                if (fragmentConsumesBack()) {
                    return true;
                }
                finish(); // go back to the state list
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (FeatureFlags.isAnalyticsEnabled()) {
            String featureName = EntityNames.getFeatureName(featureId);
            String stateName = EntityNames.getStateName(itemId);
            // Produces "/feature/" + feature slug + "/state/" + state slug.
            String path = String.format("/feature/%s/state/%s", EntityNames.toSlug(featureName), EntityNames.toSlug(stateName));
            AppContextHolder.getInstance().getAnalytics().trackScreen(this, path);
        }
    }

    @Override
    public boolean shouldInterceptUrlLoading(final WebView view, String url) {
        Logger.debugFormat("shouldInterceptUrlLoading: %s", url);

        // is this an asset url?
        String assetPathPrefix = "file:///android_asset/";
        // Only bundled-asset URLs are handled here; returning false for any other URL leaves it to
        // the caller.
        if (url.startsWith(assetPathPrefix)) { // this is an on-device asset
            // are we supposed to handle the url?
            String contentPath = url.substring(assetPathPrefix.length());

            // is a valid content path?
            if (!AssetUtils.assetExists(contentPath)) {
                AppLogger.warn(logTag, "invalid contentPath or does not exist: " + contentPath);
                // Returning true for a missing asset keeps the WebView from trying to load it.
                return true; // we consumed the url
            }

            // show intro content
            Intent intent = new Intent(this, IntroContentActivity.class);
            intent.putExtra("_content_path", contentPath);
            intent.putExtra("_back_navigation", true);
            intent.putExtra("_title", "");
            startActivity(intent);
            return true;
        }

        return false;
    }

    //
    // private methods
    //

    private boolean fragmentConsumesBack() {
        // Returns true only when the container holds a BackPressHandler that reports it handled
        // the press.
        if (handleBackInFragment) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);

            if (fragment instanceof BackPressHandler) {
                BackPressHandler handler = (BackPressHandler) fragment;
                return handler.handleBackPressed();
            }
        }

        return false;
    }

    private String loadFactSheetPath(int stateId) {
        try {
            State state = BaseActivity.getDatabaseHelper().getStateDao().getState(stateId);
            // Returns the text-directory path only for states flagged as having a fact sheet;
            // otherwise, or on a query error, null.
            if (state.getHasFactSheet()) {
                return ImagePaths.getTextPath(state.getFactSheetPath());
            }
        }
        catch (SQLException e) {
            AppLogger.error(logTag, "Exception: " + e.getMessage(), e);
        }

        return null;
    }

}
