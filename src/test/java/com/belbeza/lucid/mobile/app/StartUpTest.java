/*
 * Drives the app through its first-run chain under Robolectric, one screen at a time. Each screen
 * is built and idled, and the action taken on it (a timer, a click, a URL hook) must start the
 * next screen. The helper next takes that intent, checks its target class and passes it on to
 * build the following screen. So the calls follow the user's path, and a step that starts nothing
 * fails with the name of the screen that stalled.
 */
package com.belbeza.lucid.mobile.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.belbeza.lucid.mobile.app.ui.InitActivity;
import com.belbeza.lucid.mobile.app.ui.MainActivity;
import com.belbeza.lucid.mobile.app.ui.SplashScreenActivity;
import com.belbeza.lucid.mobile.app.views.disclaimer.DisclaimerActivity;
import com.belbeza.lucid.mobile.app.views.intro.IntroHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.resources.AppContextHolder;
import app.resources.ViewIds;

/**
 * The app from its launcher: start screen, splash, disclaimer, intro home, then the main screen
 * with the sample key started.
 */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    /**
     * setup() runs the whole create-start-resume sequence. Idling the main looper afterwards runs
     * anything the screen posted during those callbacks, so callers see its settled state.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Consumes the next intent the activity asked to start from its shadow's queue. An implicit
     * intent has no component yet, so it is first resolved through the package manager against the
     * manifest's filters. Then the target class must equal expected.
     */
    private static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        if (intent.getComponent() == null) {
            intent.setComponent(from.getPackageManager().resolveActivity(intent, 0).getComponentInfo().getComponentName());
        }
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void launcherLeadsToTheMainScreen() {
        // The same action and category the home screen uses, pinned to InitActivity.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.belbeza.lucid.mobile.app", InitActivity.class.getName());
        InitActivity init = start(InitActivity.class, launch);
        // Advances the paused main looper's clock by 1500 ms so messages delayed within that
        // window run. Init must have moved on and finished by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(init.isFinishing());

        SplashScreenActivity splash = start(SplashScreenActivity.class, next(init, SplashScreenActivity.class));
        // Tapping the splash image is what starts the disclaimer, so the splash is never waited
        // out.
        splash.findViewById(ViewIds.imageView).performClick();

        DisclaimerActivity disclaimer = start(DisclaimerActivity.class, next(splash, DisclaimerActivity.class));
        assertEquals("file:///android_asset/disclaimer.html",
                shadowOf((WebView) disclaimer.findViewById(ViewIds.webViewContent)).getLastLoadedUrl());
        assertEquals("Disclaimer", ((android.widget.Toolbar) disclaimer.findViewById(ViewIds.toolbar)).getTitle().toString());
        disclaimer.findViewById(ViewIds.buttonNext).performClick();

        IntroHomeActivity intro = start(IntroHomeActivity.class, next(disclaimer, IntroHomeActivity.class));
        // Feeds the intro's URL hook the "action:start" link directly; true means the hook handled
        // it, and handling it is what starts the main screen.
        assertTrue(intro.shouldInterceptUrlLoading(null, "action:start"));

        MainActivity main = start(MainActivity.class, next(intro, MainActivity.class));
        // The key matcher lives in the process-wide AppContextHolder, so the main screen's
        // start-up must have initialised it. The title carries the count of available entries in
        // parentheses.
        assertTrue(AppContextHolder.get().getKeyMatcher().isInitialized());
        assertEquals("Available (6)", main.getSupportActionBar().getTitle().toString());
    }
}
