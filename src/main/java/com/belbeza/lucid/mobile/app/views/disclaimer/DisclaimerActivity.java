/*
 * Shows a disclaimer page in a WebView and, when the next button is tapped, moves on to an intro,
 * welcome or main screen and finishes itself. onCreate binds the views, sets up the toolbar if the
 * layout has one, and applies WebView settings from AppConfig flags. It then takes the URL from
 * settings, falling back to a string resource, and either restores the saved WebView state or
 * loads the URL as an asset URI. Back navigation works only when a toolbar is present. onCreate
 * also marks the shared app context as initialized.
 */
package com.belbeza.lucid.mobile.app.views.disclaimer;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbeza.lucid.mobile.app.ui.MainActivity;
import com.belbeza.lucid.mobile.app.views.welcome.WelcomeActivity;

import app.resources.AppConfig;
import app.resources.AppContextHolder;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import app.util.AssetUtils;

import util.StringUtils;

import callbacks.ActivityCallbacks;

import logging.Logger;

public class DisclaimerActivity extends AppCompatActivity implements ActivityCallbacks
{
    @BindView(ViewIds.toolbar)
    Toolbar mToolbar;

    @BindView(ViewIds.webViewContent)
    WebView mWebView;

    @BindView(ViewIds.buttonNext)
    Button mButton;

    private String url;
    /**
     * True only when the inflated layout contains a toolbar; onBackPressed checks it.
     */
    private boolean hasToolbar;

    @Override
    public void onBackPressed()
    {
        // Without a toolbar the back press is swallowed, so back does not close this screen.
        if (hasToolbar)
        {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.disclaimerLayout);

        // Bind the common views for all layouts.
        ButterKnife.bind(this);

        // The toolbar binding is optional, so a layout without one leaves mToolbar null.
        if (mToolbar != null)
        {
            setupToolbar();
        }

        // Back navigation is only allowed when a toolbar is present.
        hasToolbar = mToolbar != null;

        configureWebView();

        // Determine the url to load from the settings.

        url = AppContextHolder.getInstance().getSettings().getUrl();

        // Fall back to the default url when none is configured.

        if (StringUtils.isNullOrBlank(url))
        {
            // For example, a null or whitespace-only URL from settings is replaced by
            // defaultDisclaimerUrl.
            url = getResources().getString(StringIds.defaultDisclaimerUrl);
        }

        // Load the URL into our WebView

        if (savedInstanceState != null)
        {
            // On recreation the WebView state saved in onSaveInstanceState is used instead of
            // loading the URL again.
            mWebView.restoreState(savedInstanceState);
        }
        else if (StringUtils.hasText(url))
        {
            final String assetUrl = AssetUtils.toAssetUri(url);
            mWebView.loadUrl(assetUrl);
        }

        // Set on every onCreate, including recreation, whether or not a page was loaded.
        AppContextHolder.getInstance().setInitialized(true);
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState)
    {
        // Saved into the same bundle that onCreate later passes to restoreState.
        mWebView.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            // The toolbar home button goes through onBackPressed, so it follows the same toolbar
            // rule as the system back key.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void setupToolbar()
    {
        setSupportActionBar(mToolbar);
        final ActionBar ab = getSupportActionBar();

        if (ab != null)
        {
            // With a mask of DISPLAY_SHOW_HOME and a value of 0, only the show-home flag is
            // cleared and the other display options stay as they were.
            ab.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_HOME);
            ab.setTitle(StringIds.disclaimerTitle);
        }
    }

    private void configureWebView()
    {
        // Each WebView setting is applied only when its AppConfig flag is set; otherwise the
        // WebView defaults stay.
        if (AppConfig.isJavaScriptEnabled())
        {
            mWebView.getSettings().setJavaScriptEnabled(true);
        }

        if (AppConfig.isZoomEnabled())
        {
            mWebView.getSettings().setSupportZoom(true);
            mWebView.getSettings().setBuiltInZoomControls(true);
            // Pinch zoom stays on while the on-screen zoom buttons are hidden.
            mWebView.getSettings().setDisplayZoomControls(false);
        }

        if (AppConfig.isHardwareAccelerated())
        {
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }

    @Override
    @OnClick
    public void onViewClicked(final View view)
    {
        // Clicks from any other view id are ignored.
        if (ViewIds.buttonNext == view.getId())
        {
            openNextScreen();
        }
    }

    /**
     * Picks one next screen: the intro action when shouldShowIntro is set and the action has text,
     * else WelcomeActivity when shouldShowWelcome is set, else MainActivity. If the intro is
     * enabled but its action is blank, control skips the welcome branch and falls through to
     * MainActivity.
     */
    private void openNextScreen()
    {
        try
        {
            if (AppConfig.shouldShowIntro())
            {
                final String actionName = AppConfig.getIntroAction();

                if (StringUtils.hasText(actionName))
                {
                    Logger.logDebug("showing intro using actionName: %s", actionName);

                    // An intent with only an action is resolved by the system; startActivity
                    // throws ActivityNotFoundException if no activity handles it, and the finally
                    // block still runs.
                    final Intent intent = new Intent();

                    intent.setAction(actionName);
                    intent.putExtra("_on_start", true);

                    startActivity(intent);
                    return;
                }
            }
            else if (AppConfig.shouldShowWelcome())
            {
                final Intent intent = new Intent(this, WelcomeActivity.class);

                intent.putExtra("_content_path", this.getString(StringIds.welcomeContentPath));
                intent.putExtra("_init_on_start", true);

                startActivity(intent);
                return;
            }

            final Intent intent = new Intent(this, MainActivity.class);

            intent.putExtra("_init_on_start", true);
            intent.putExtra("_welcome_on_start", false);
            intent.putExtra("_on_start", true);

            startActivity(intent);
        }
        finally
        {
            // Runs after every branch, including the early returns and a throwing startActivity,
            // so this activity is finished in each case.
            finish();
        }
    }
}
