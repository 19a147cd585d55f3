package com.belbeza.lucid.mobile.app.views.submissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.navigation.fragment.NavHostFragment;

import com.belbeza.lucid.mobile.app.views.feedback.FeedbackActivity;
import com.belbeza.lucid.mobile.app.views.location.LocationActivity;
import com.belbeza.lucid.mobile.app.views.location.fragments.MapFragment;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.location.LocationPickContract;
import app.resources.ViewIds;
import e4.c_2;
import server.FeedbackServer;

/**
 * Field feedback and location picking: feedback is sent to the feedback server (the loopback
 * stand-in) and a point is picked on the map screen the post form opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SubmissionsTest {

    private FeedbackServer feedbackServer;

    @Before
    public void setUp() {
        // Network work runs at once instead of on Rx's io threads.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        if (feedbackServer != null) {
            feedbackServer.stop();
        }
    }

    static void idle() {
        for (int i = 0; i < 3; i++) {
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                if (looper != Looper.getMainLooper()) {
                    shadowOf(looper).idle();
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void startFeedbackServer() throws Exception {
        feedbackServer = new FeedbackServer();
        feedbackServer.start(FeedbackServer.DEFAULT_PORT);
    }

    private FeedbackActivity sendFeedback(String name, String email, String message) {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class)).setup().get();
        idle();
        ((EditText) activity.findViewById(ViewIds.nameInput)).setText(name);
        ((EditText) activity.findViewById(ViewIds.emailInput)).setText(email);
        ((EditText) activity.findViewById(ViewIds.messageInput)).setText(message);
        activity.findViewById(ViewIds.submitButton).performClick();
        idle();
        return activity;
    }

    // ---------------------------------------------------------------------------------------------
    // Jobs

    @Test
    public void feedbackIsSentAndAcknowledged() throws Exception {
        startFeedbackServer();

        sendFeedback("Ann Lee", "ann@example.org", "The key works well for daisies.");

        List<JsonObject> stored = feedbackServer.getStored();
        assertEquals(1, stored.size());
        assertEquals("Ann Lee", stored.get(0).get("name").getAsString());
        assertEquals("ann@example.org", stored.get(0).get("email").getAsString());
        assertEquals("The key works well for daisies.", stored.get(0).get("message").getAsString());
        assertEquals(".app", stored.get(0).get("app").getAsString());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Thank you, Ann Lee."));
    }

    @Test
    public void aPointIsPickedOnTheMap() {
        shadowOf((Application) RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LatLng seed = new LatLng(-27.4698, 153.0251);
        Intent intent = new LocationPickContract().createIntent(RuntimeEnvironment.getApplication(), seed);
        LocationActivity activity = Robolectric.buildActivity(LocationActivity.class, intent).setup().get();
        idle();

        c_2 map = mapOf(activity);
        assertEquals(seed, map.getCameraTarget());
        assertEquals(13.0f, map.getCameraZoom(), 0.0f);
        assertTrue(map.isMyLocationEnabled());
        View done = activity.findViewById(ViewIds.viewIdFab);
        assertEquals(View.GONE, done.getVisibility());

        LatLng picked = new LatLng(-27.5, 153.1);
        map.click(picked);
        assertEquals(1, map.getMarkers().size());
        assertEquals("-27.50000, 153.10000", map.getMarkers().get(0).getSnippet());
        assertEquals(View.VISIBLE, done.getVisibility());

        done.performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(picked, new LocationPickContract().parseResult(shadow.getResultCode(), shadow.getResultIntent()));
    }

    private static c_2 mapOf(LocationActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(ViewIds.navHostFragment);
        Fragment current = host.t0().getPrimaryNavigationFragment();
        assertTrue(current instanceof MapFragment);
        SupportMapFragment mapFragment = ((FragmentContainerView) activity.findViewById(ViewIds.viewIdContentContainer)).getFragment();
        assertNotNull(mapFragment);
        return mapFragment.getMap();
    }

    // ---------------------------------------------------------------------------------------------
    // Error paths

    @Test
    public void feedbackWithABadEmailIsRefused() throws Exception {
        startFeedbackServer();

        sendFeedback("Ann Lee", "not an address", "Hello");

        assertTrue(feedbackServer.getStored().isEmpty());
        assertEquals("Please enter a valid email address.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackWithTheServerDownSaysItWasNotSent() {
        sendFeedback("Ann Lee", "ann@example.org", "Hello");

        assertEquals("Your feedback could not be sent. Please try again later.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAfterPickingAsksAndDiscardingReturnsNoPoint() {
        Intent intent = new LocationPickContract().createIntent(RuntimeEnvironment.getApplication(), null);
        LocationActivity activity = Robolectric.buildActivity(LocationActivity.class, intent).setup().get();
        idle();
        mapOf(activity).click(new LatLng(1.0, 2.0));

        activity.onBackPressed();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(!activity.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
        assertNull(new LocationPickContract().parseResult(shadow.getResultCode(), shadow.getResultIntent()));
    }
}
