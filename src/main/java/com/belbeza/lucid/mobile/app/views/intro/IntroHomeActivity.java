/*
 * Shows the intro home page in a ContentFragment web view and steers its link taps. The two intro
 * home pages load in place, other bundled asset pages open in IntroContentActivity, and action:
 * links go to ActionRouter. On first creation it may show a downloads prompt under request code
 * 3000. onDialogResult opens the downloads action on the positive answer and then stores a
 * preference so the prompt is not shown again. Page-load callbacks record that a page has loaded,
 * which lets onResume reload the web view, and may route a finished page to a /content/ path when
 * the feature flag is on.
 */
package com.belbeza.lucid.mobile.app.views.intro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import actions.ActionRouter;
import app.util.AssetUtils;
import listener.DialogResultListener;
import callbacks.LinkCallbacks;
import callbacks.PageCallbacks;
import content.ContentFragment;
import app.resources.AppConfig;
import app.resources.AppContextHolder;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;
import app.dialog.ConfirmDialog;
import features.FeatureFlags;
import prefs.PreferenceStore;
import util.StringUtils;

import java.io.Serializable;
import timber.log.Timber;

public class IntroHomeActivity extends AppCompatActivity
        implements DialogResultListener, PageCallbacks, LinkCallbacks {
    /**
     * Asset-relative page path from the "_content_path" extra, or the intro_home_path string when
     * the extra is null or blank.
     */
    private String contentPath;
    private boolean reloadOnResume = true;
    /**
     * Set by the first finished page load; until then onResume skips the reload, since there is
     * nothing loaded to reload.
     */
    private boolean pageLoaded = false;

    /**
     * Returns null until the fragment added in onCreate is attached, so callers check the result.
     */
    private ContentFragment getContentFragment() {
        return (ContentFragment)getSupportFragmentManager().findFragmentById(ViewIds.fragment_container);
    }

    private void showDownloadsMessage() {
        final PreferenceStore preferenceStore = PreferenceStore.getInstance();
        // Once onDialogResult has set this preference, the prompt is never built again.
        if (preferenceStore.getBoolean("hide_downloads_message")) {
            Timber.v("downloads message hidden...");
            return;
        }

        Timber.d("showDownloadsMessage...");
        // Request code 3000 is what onDialogResult matches on. The extra texts are put into the
        // dialog's arguments after newInstance and before show, so they are in its bundle when it
        // is displayed.
        ConfirmDialog dialog = ConfirmDialog.newInstance(
                3000,
                getString(StringIds.downloads_message));
        dialog.getArguments().putBoolean("_cancelable", false);
        dialog.getArguments().putString("_message_2",
                getString(StringIds.downloads_message_secondary));
        dialog.getArguments().putString("_positive_text",
                getString(StringIds.downloads_positive_button));
        dialog.getArguments().putString("_negative_text",
                getString(StringIds.downloads_negative_button));
        dialog.show(getSupportFragmentManager(), "_confirm_dialog");
    }

    @Override
    public void onPageLoadStarted(WebView view, String url, Bitmap favicon) {
        Timber.d("onPageLoadStarted: %s", url);
    }

    @Override
    public void onPageLoadFinished(WebView view, String url) {
        Timber.d("onPageLoadFinished: %s", url);
        // Lets onResume reload from now on.
        pageLoaded = true;
        String path = AssetUtils.toAssetFilePath(url);
        Timber.v("path: %s", path);
        if (FeatureFlags.isEnabled()) {
            // For a finished page whose asset path is p, the route is "/content/p"; the navigator
            // is only asked when the feature flag is on.
            String routePath = String.format("/content/%s", path);
            AppContextHolder.getInstance().getNavigator().navigateTo(this, routePath);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Lifecycle / Interface

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_intro_home);

        // Read the content path.
        contentPath = getIntent().getStringExtra("_content_path");
        if (StringUtils.isNullOrBlank(contentPath)) {
            contentPath = getResources().getString(StringIds.intro_home_path);
        }
        Timber.d("mContentPath: " + contentPath);

        // Add the content fragment.
        if (savedInstanceState == null) {
            // Only on first creation: after recreation the fragment manager restores the existing
            // fragment, and adding another would stack a second web view in the container.
            ContentFragment contentFragment = ContentFragment.newInstance(contentPath);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(ViewIds.fragment_container, contentFragment);
            transaction.commit();
        }

        // a recreated screen gets its shown prompt back from the fragment manager
        if (savedInstanceState == null && AppConfig.shouldShowDownloadsMessage()) {
            showDownloadsMessage();
        }
    }

    @Override
    protected void onResume() {
        Timber.d("onResume...");
        super.onResume();

        // Reloads only after a page has finished loading, and only if the fragment is present.
        if (reloadOnResume && pageLoaded) {
            ContentFragment contentFragment = getContentFragment();
            if (contentFragment != null) {
                Timber.d("reloading page to clear focus...");
                contentFragment.getWebView().reload();
            }
        }
    }

    @Override
    public void onDialogResult(int requestCode, int resultCode,  Serializable data) {
        Timber.d("onDialogResult, request: %d, result: %d", requestCode, resultCode);
        if (requestCode == 3000) {
            // RESULT_OK is the positive button. The flag below is set whichever button was pressed.
            if (resultCode == Activity.RESULT_OK) {
                // Show the downloads page.
                ActionRouter.handle(this, "action:downloads");
            }
            // Hide message from the user.
            PreferenceStore.getInstance().putBoolean("hide_downloads_message", true);
        }
    }

    @Override
    public boolean shouldInterceptUrlLoading(android.webkit.WebView view, String url) {
        Timber.d("shouldInterceptUrlLoading, url: " + url);

        String startHybridUrl = "file:///android_asset/";

        // The two intro home pages return false so the web view loads them itself instead of
        // opening a new screen.
        if (url.endsWith("intro/home_2.html")
            || url.endsWith("intro/home.html"))
        {
            return false;
        } else if (url.startsWith(startHybridUrl)) {
            String contentPath = url.substring(startHybridUrl.length());
            if (AssetUtils.assetExists(contentPath)) {
                // intercept the URL and open it in the content activity.
                Intent intent = new Intent(this, IntroContentActivity.class);
                intent.putExtra("_content_path", contentPath);
                intent.putExtra("_title", "");
                intent.putExtra("_from_intro", true);
                startActivity(intent);
            } else {
                Timber.w("invalid contentPath or does not exist: " + contentPath);
            }
            // True is returned whether or not the asset exists, so the web view never itself loads
            // an asset URL other than the two home pages.
            return true;
        } else if (url.startsWith("action:")) {
            // The router's return value decides whether the web view skips the URL.
            return ActionRouter.handle(this, url);
        }
        // Any other URL is left for the web view to load.
        return false;
    }
}
