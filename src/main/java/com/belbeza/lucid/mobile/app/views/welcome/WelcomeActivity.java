/*
 * Screen that embeds a ContentFragment for the path from its intent and waits for the continue
 * button, while link clicks inside the page go through ActionRouter. openMain builds the main
 * screen's intent and then ends this activity.
 */
package com.belbeza.lucid.mobile.app.views.welcome;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import actions.ActionRouter;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import base.BaseActivity;
import callbacks.LinkCallbacks;
import content.ContentFragment;
import logging.Logger;

/**
 * Shows the welcome page ("_content_path") once at start-up. Its continue button opens the main
 * screen, passing on "_init_on_start" (start the key) with "_welcome_on_start" set, and leaves.
 */
public class WelcomeActivity extends BaseActivity implements LinkCallbacks {

    /**
     * Named by class name string, so the main screen is reached through a ComponentName rather
     * than a class reference.
     */
    private static final String MAIN_ACTIVITY = "com.belbeza.lucid.mobile.app.ui.MainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityWelcome);

        // On recreation the fragment manager restores the fragment itself, so it is added only on
        // a first start; adding it again would stack a second copy.
        if (savedInstanceState == null) {
            String contentPath = getIntent().getStringExtra("_content_path");
            Logger.debug("WelcomeActivity, content: %s", contentPath);

            getSupportFragmentManager().beginTransaction()
                    .add(ViewIds.welcomeContent, ContentFragment.newInstance(contentPath))
                    .commit();
        }

        findViewById(ViewIds.welcomeContinue).setOnClickListener(view -> openMain());
    }

    /** Opens the main screen and closes the welcome page. */
    private void openMain() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(this, MAIN_ACTIVITY));
        // The incoming flag is forwarded as false when absent, and "_on_start" is always set to
        // true as well.
        intent.putExtra("_init_on_start", getIntent().getBooleanExtra("_init_on_start", false));
        intent.putExtra("_welcome_on_start", true);
        intent.putExtra("_on_start", true);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        // finish takes the welcome page off the back stack, so going back from the main screen
        // does not return here.
        finish();
    }

    @Override
    public boolean shouldInterceptUrlLoading(WebView webView, String url) {
        // "action:..." links of the page run their action; other links load in place
        return ActionRouter.handle(this, url);
    }
}
