/*
 * Hosts one feature screen. onCreate picks a ContentFragment for the feature's fact sheet when
 * feature content is enabled and a path exists, or a FeatureFragment otherwise, and sets the title
 * from the intent or the feature name. Both the system back press and the toolbar up arrow are
 * first offered to the fragment in the container when it implements BackPressHandler. Asset links
 * tapped in its WebView come back through shouldInterceptUrlLoading and open either an entity
 * screen or an IntroContentActivity.
 */
package com.belbeza.lucid.mobile.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.belbeza.lucid.mobile.app.views.intro.IntroContentActivity;
import com.belbeza.lucid.mobile.core.model.Feature;

import app.resources.AppConfig;
import app.resources.AppContextHolder;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import app.util.AssetUtils;
import app.util.EntityNames;
import app.util.FactSheetLookup;
import app.util.ImagePaths;

import base.BaseActivity;

import content.ContentFragment;
import features.FeatureFlags;
import callbacks.BackPressHandler;
import callbacks.LinkCallbacks;
import util.StringUtils;
import logging.Logger;

import java.sql.SQLException;

/**
 * Lint's default-locale check is suppressed for the class; onResume builds the screen path with
 * String.format and no explicit Locale.
 */
@SuppressLint("DefaultLocale")
public class FeatureActivity extends BaseActivity implements LinkCallbacks {

    /**
     * Feature id from "_item_id", or -1 when the extra is absent; it is used for the fragment, the
     * title and analytics.
     */
    private int itemId;
    private String title;

    /**
     * Starts as true and controls whether consumeBackPress asks the fragment at all.
     */
    private boolean backFragmentEnabled = true;

    /**
     * Returns true only when the fragment in fragmentContainer is a BackPressHandler and its
     * handlesBackPress reports that it took the press; the caller then skips its own back
     * handling.
     */
    private boolean consumeBackPress() {
        if (backFragmentEnabled) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
            if (fragment instanceof BackPressHandler) {
                return ((BackPressHandler) fragment).handlesBackPress();
            }
        }
        return false;
    }

    /**
     * Returns null when the feature has no fact sheet or the query throws a SQLException, which is
     * logged; onCreate then falls back to FeatureFragment.
     */
    private String getFactSheetPath(int featureId) {
        try {
            Feature feature = BaseActivity.getDatabase().getFeatureDao()
                    .getFeature(featureId);
            if (feature.getHasFactSheet()) {
                return ImagePaths.getTextPath(feature.getFactSheetPath());
            }
        } catch (SQLException e) {
            Logger.error(e, "Exception: %s", e.getMessage());
        }
        return null;
    }

    /**
     * Starts EntityActivity for the id and, when analytics is on, logs a "view_entity" event; the
     * name is added only for ids above 0, so -1 or 0 log just the id.
     */
    private boolean openEntity(int entityId) {
        Logger.debug("openEntity: %d", entityId);
        Intent intent = new Intent(this, EntityActivity.class);
        intent.putExtra("_item_id", entityId);
        startActivity(intent);
        if (FeatureFlags.isAnalyticsEnabled()) {
            Bundle params = new Bundle();
            params.putInt("item_id", entityId);
            if (entityId > 0) {
                String entityName = EntityNames.getEntityNameById(entityId);
                params.putString("item_name", entityName);
            }
            AppContextHolder.getInstance().getAnalytics().logEvent("view_entity", params);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        if (consumeBackPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityFeature);

        itemId = getIntent().getIntExtra("_item_id", -1);

        // The fragment is added only on first creation; after recreation the FragmentManager
        // restores the existing one, and adding again would stack a second fragment.
        if (savedInstanceState == null) {
            Fragment fragment;
            String contentPath = getFactSheetPath(itemId);
            if (AppConfig.isFeatureContentEnabled() && StringUtils.hasText(contentPath)) {
                fragment = ContentFragment.newInstance(contentPath);
            } else {
                fragment = FeatureFragment.newInstance(itemId);
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(ViewIds.fragmentContainer, fragment);
            transaction.commit();
        }

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        title = getIntent().getStringExtra("_title");
        // A missing or blank "_title" falls back to the feature name for itemId.
        if (StringUtils.isNullOrBlank(title)) {
            title = EntityNames.getFeatureName(itemId);
        }
        actionBar.setTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up is treated like back: the fragment may consume it, and otherwise the activity
            // finishes.
            if (consumeBackPress()) {
                return true;
            }
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (FeatureFlags.isAnalyticsEnabled()) {
            String featureName = EntityNames.getFeatureName(itemId);
            String screenPath = String.format("/feature/%s", EntityNames.toSlug(featureName));
            AppContextHolder.getInstance().getAnalytics().setCurrentScreen(this, screenPath);
        }
    }

    @Override
    public boolean shouldInterceptUrlLoading(WebView webView, String url) {
        Logger.debug("shouldInterceptUrlLoading, url: %s", url);
        if (url.startsWith("file:///android_asset/")) {
            String path = url.substring("file:///android_asset/".length());
            // Recomputed on each call; a link under this root whose remainder matches an entity's
            // fact sheet opens that entity, and any other existing asset opens as intro content.
            String contentRootPath = ImagePaths.getTextPath("");
            if (path.startsWith(contentRootPath)) {
                String factSheetPath = path.substring(contentRootPath.length());
                int entityId = FactSheetLookup.findEntityIdByFactSheetPath(factSheetPath);
                if (entityId != -1) {
                    openEntity(entityId);
                    return true;
                }
            }
            if (!AssetUtils.assetExists(path)) {
                Logger.warn("invalid contentPath or does not exist: %s", path);
            } else {
                Intent intent = new Intent(this, IntroContentActivity.class);
                intent.putExtra("_content_path", path);
                intent.putExtra("_back_navigation", true);
                intent.putExtra("_title", "");
                startActivity(intent);
            }
            // Every asset URL is reported as handled even when the asset is missing, so the
            // WebView never loads it; all other URLs return false.
            return true;
        }
        return false;
    }
}
