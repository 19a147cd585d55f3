package com.belbeza.lucid.mobile.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbeza.lucid.mobile.app.views.disclaimer.DisclaimerActivity;
import com.belbeza.lucid.mobile.app.views.welcome.WelcomeActivity;

import app.resources.AppConfig;
import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.StringIds;
import base.BaseActivity;
import util.StringUtils;
import logging.Logger;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Splash screen that advances after 5.5 s or on a tap. Routing matches InitActivity without the
 * splash step.
 */
public class SplashScreenActivity extends BaseActivity {

    private Timer autoAdvanceTimer;

    @BindView()
    ImageView mImageView;

    private boolean timeoutElapsed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.splashLayout);

        ButterKnife.bind(this);

        // determine if we should load the square or tall images
        float screenRatio = getScreenRatio();
        // Example: 1920x1080 gives about 1.78 (tall); 1024x768 gives about 1.33 (square).
        if (screenRatio < 1.5) { // load a square splash
            mImageView.setImageResource(DrawableRes.splashSquare);
        }
        else { // load a tall splash
            mImageView.setImageResource(DrawableRes.splashTall);
        }

        // make the image clickable
        mImageView.setClickable(true);
        mImageView.setOnClickListener(view -> onSplashClicked(view));

        autoAdvanceTimer = new Timer();
        // A Timer runs its task on its own background thread, not the UI thread.
        autoAdvanceTimer.schedule(new TimerTask(){
            @Override
            public void run() {
                timeoutElapsed = true;
                openNextScreen();
            }
        }, 5500);
    }

    @Override
    protected void onDestroy() {
        // ends the timer's thread, whether or not its task has run
        autoAdvanceTimer.cancel();
        super.onDestroy();
    }

    /// private methods
    private float getScreenRatio() {
        // Long side divided by short side, so the ratio is at least 1 in either orientation.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float ratio;
        if (metrics.heightPixels > metrics.widthPixels) {
            ratio = (float) metrics.heightPixels / (float) metrics.widthPixels;
        } else {
            ratio = (float) metrics.widthPixels / (float) metrics.heightPixels;
        }
        return ratio;
    }

    private void onSplashClicked(View view) {
        if (autoAdvanceTimer != null) {
            autoAdvanceTimer.cancel();
            // Must be set before openNextScreen, which otherwise returns without advancing.
            timeoutElapsed = true; // we're advancing, so we must be allowed to do so
        }
        openNextScreen();
    }

    private void launchWithFade(Intent intent) {
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private synchronized void openNextScreen() {
        // Both the timer and a tap can reach this, one at a time. Once finish has run, a later
        // call launches nothing.
        if (isFinishing()) {
            // do not allow the screen to be re-launched
            return;
        }

        if (!timeoutElapsed) {
            // do not allow premature advances
            return;
        }

        try {
            // should we show the disclaimer?
            if (AppConfig.shouldShowDisclaimer()) {
                Intent intent = new Intent(this, DisclaimerActivity.class);
                launchWithFade(intent);
                return;
            }
            // should we show an introPage
            if (AppConfig.hasIntroPage()) {
                String actionName = AppConfig.getIntroAction();
                if (StringUtils.hasText(actionName)) {
                    Logger.debugFormat("showing introPage with actionName: %s", actionName);
                    // set action to launch to introPage
                    Intent intent = new Intent();
                    intent.setAction(actionName);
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
            finish(); // don't allow a user to go back to the splash
        }
    }

}
