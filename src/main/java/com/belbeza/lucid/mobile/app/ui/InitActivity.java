package com.belbeza.lucid.mobile.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.belbeza.lucid.mobile.app.views.disclaimer.DisclaimerActivity;
import com.belbeza.lucid.mobile.app.views.welcome.WelcomeActivity;

import app.resources.AppConfig;
import app.resources.LayoutIds;
import app.resources.StringIds;
import base.BaseActivity;
import util.StringUtils;
import logging.Logger;

/**
 * Startup screen that waits 1.5 s, starts exactly one next screen and then finishes.
 */
public class InitActivity extends BaseActivity {

    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.initLayout);

        // The runnable is posted on the looper of the thread creating the activity and runs
        // navigateNext after 1500 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                navigateNext();
            }
        }, 1500);
    }

    //
    // private methods
    //

    private void navigateNext() {
        // The order of the checks sets the priority: splash, disclaimer, intro page, welcome, then
        // the main activity.
        try {
            // should we show the splash page?
            if (AppConfig.shouldShowSplash()) {
                Intent intent = new Intent(this, SplashScreenActivity.class);
                launchWithFade(intent);
                return;
            }
            // should we show the disclaimer?
            if (AppConfig.shouldShowDisclaimer()) {
                Intent intent = new Intent(this, DisclaimerActivity.class);
                launchWithFade(intent);
                return;
            }
            // should we show an introPage
            if (AppConfig.hasIntroPage()) {
                String action = AppConfig.getIntroAction();
                if (StringUtils.hasText(action)) {
                    Logger.debugFormat("showing intro using actionName: %s", action);
                    // set action to launch to introPage
                    Intent intent = new Intent();
                    intent.setAction(action);
                    intent.putExtra("_on_start", true);
                    launchWithFade(intent);
                    return;
                }
            }
            // should we show the welcome page?
            else if (AppConfig.shouldShowWelcome()) {
                Intent intent = new Intent(this, WelcomeActivity.class);
                intent.putExtra("_content_path", getString(StringIds.welcomePath)); // welcomePath
                intent.putExtra("_init_on_start", true);
                launchWithFade(intent);
                return;
            }
            // go to the main activity
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("_init_on_start", true);
            intent.putExtra("_welcome_on_start", false); // no fadeout from welcome screen to groups
            intent.putExtra("_on_start", true); // flag for full init
            launchWithFade(intent);
        }
        finally {
            // In finally, so this runs after every early return and also when a launch throws.
            finish(); // don't allow a user to go back to the splash
        }
    }

    private void launchWithFade(Intent intent) {
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

}
