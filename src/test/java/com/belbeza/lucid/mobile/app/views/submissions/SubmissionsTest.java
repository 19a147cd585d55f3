/*
 * Exercises feedback, location picking and field reports under Robolectric against local
 * FeedbackServer and SubmissionsServer instances that tests start and tearDown stops. Activities
 * are reached as a user reaches them: feedback from the intro page's link, the post form from the
 * report broadcast for an entity, the list from the main screen's drawer, and the map screen
 * through LocationPickContract or an explicit intent. Plain tests run Rx io work on the
 * trampoline, while startApp moves it to a HandlerThread. idle and settle then drain every looper
 * in rounds until database, network and UI callbacks have handed their results back to the main
 * thread. postController keeps the form's controller for later recreate and destroy steps.
 */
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
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belbeza.lucid.mobile.app.MainScreenTest;
import com.belbeza.lucid.mobile.app.ui.MainActivity;
import com.belbeza.lucid.mobile.app.views.feedback.FeedbackActivity;
import com.belbeza.lucid.mobile.app.views.intro.IntroHomeActivity;
import com.belbeza.lucid.mobile.app.views.location.LocationActivity;
import com.belbeza.lucid.mobile.app.views.location.fragments.MapFragment;
import com.belbeza.lucid.mobile.app.views.submissions.ui.SubmissionsActivity;
import com.belbeza.lucid.mobile.app.views.submissions.ui.list.ListFragment;
import com.belbeza.lucid.mobile.app.views.submissions.ui.post.PostFragment;
import com.belbeza.lucid.mobile.app.views.submissions.ui.view.ViewFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.broadcast.ReportsReceiver;
import app.intent.EntityIntents;
import app.location.LocationPickContract;
import app.resources.AppContextHolder;
import app.resources.StringIds;
import app.resources.ViewIds;
import com.google.android.gms.maps.GoogleMap;
import server.FeedbackServer;
import server.SubmissionsServer;
import tasks.StartKeyTask;

/**
 * Field feedback, location picking and field submissions: feedback is sent to the feedback server
 * (the loopback stand-in), a point is picked on the map screen the post form opens, and a
 * submission with a photo, a location and an entity is posted to the submissions server, listed
 * and viewed.
 */
@RunWith(RobolectricTestRunner.class)
public class SubmissionsTest {

    /**
     * Sample key image used as the report photo. The path is relative to the module directory the
     * tests run from.
     */
    private static final String FLOWER = "src/main/assets/keydata/images/alpha1.jpg";

    /**
     * Null unless a test starts the server, which is why tearDown checks before stopping it.
     */
    private FeedbackServer feedbackServer;
    private SubmissionsServer submissionsServer;
    private HandlerThread ioThread;
    /**
     * Set by reportEntity so later steps can recreate or destroy the same form activity.
     */
    private ActivityController<SubmissionsActivity> postController;

    @Before
    public void setUp() {
        // Network work runs at once instead of on Rx's io threads.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // Stopping both servers frees the fixed default ports for the next test.
        RxJavaPlugins.reset();
        if (feedbackServer != null) {
            feedbackServer.stop();
        }
        if (submissionsServer != null) {
            submissionsServer.stop();
        }
        if (ioThread != null) {
            // Ends the io looper thread that startApp created.
            ioThread.quit();
        }
    }

    static void idle() {
        // Three rounds are needed because work hops between loopers: the io thread posts results
        // to main, and main may post more io work, so one pass over each is not enough for a round
        // trip.
        for (int i = 0; i < 3; i++) {
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                // The main looper is left out here and idled last in each round, so results posted
                // to it during the pass are handled in the same round.
                if (looper != Looper.getMainLooper()) {
                    shadowOf(looper).idle();
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void startFeedbackServer() throws Exception {
        feedbackServer = new FeedbackServer();
        // Tests that leave this server unstarted get a failed send, which the server-down test
        // relies on.
        feedbackServer.start(FeedbackServer.DEFAULT_PORT);
    }

    /** From the intro page's link. */
    private FeedbackActivity sendFeedback(String name, String email, String message) throws Exception {
        // Checks that the intro page really carries the action:feedback link before its click is
        // simulated, so the flow starts from the markup users see.
        assertTrue(new String(java.nio.file.Files.readAllBytes(new File("src/main/assets/intro/home.html").toPath()))
                .contains("href=\"action:feedback\""));
        IntroHomeActivity intro = Robolectric.buildActivity(IntroHomeActivity.class).setup().get();
        // A true return means the page handled the URL itself by starting the feedback activity,
        // whose intent is picked up next.
        assertTrue(intro.shouldInterceptUrlLoading(null, "action:feedback"));
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class,
                shadowOf(intro).getNextStartedActivity()).setup().get();
        idle();
        ((EditText) activity.findViewById(ViewIds.nameInput)).setText(name);
        ((EditText) activity.findViewById(ViewIds.emailInput)).setText(email);
        ((EditText) activity.findViewById(ViewIds.messageInput)).setText(message);
        // Submitting runs validation and the send; idle lets the reply come back and the toast
        // appear.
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
        // The app field is not on the form; the activity adds it to the payload.
        assertEquals(".app", stored.get(0).get("app").getAsString());
        // The toast text doubles as the failure message, so a wrong acknowledgement shows what was
        // displayed.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Thank you, Ann Lee."));
    }

    @Test
    public void aPointIsPickedOnTheMap() {
        // Fine location is granted before the map opens so the my-location layer can be switched
        // on.
        shadowOf((Application) RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LatLng seed = new LatLng(-27.4698, 153.0251);
        // The contract's intent carries the seed point, and the map opens centred on it at zoom
        // 13.
        Intent intent = new LocationPickContract().createIntent(RuntimeEnvironment.getApplication(), seed);
        LocationActivity activity = Robolectric.buildActivity(LocationActivity.class, intent).setup().get();
        idle();

        GoogleMap map = mapOf(activity);
        assertEquals(seed, map.getCameraTarget());
        assertEquals(13.0f, map.getCameraZoom(), 0.0f);
        assertTrue(map.isMyLocationEnabled());
        View done = activity.findViewById(ViewIds.viewIdFab);
        // The done button stays hidden until a point is picked.
        assertEquals(View.GONE, done.getVisibility());

        LatLng picked = new LatLng(-27.5, 153.1);
        map.click(picked);
        assertEquals(1, map.getMarkers().size());
        // The marker's snippet shows the point to five decimals, latitude first.
        assertEquals("-27.50000, 153.10000", map.getMarkers().get(0).getSnippet());
        assertEquals(View.VISIBLE, done.getVisibility());

        done.performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // Parsing the result through the same contract proves the caller gets back exactly the
        // picked LatLng.
        assertEquals(picked, new LocationPickContract().parseResult(shadow.getResultCode(), shadow.getResultIntent()));
    }

    /**
     * Asserts that the nav host's current destination is MapFragment, then returns the map held by
     * the SupportMapFragment in the content container. Tests drive that map with click and read
     * its markers and camera.
     */
    private static GoogleMap mapOf(LocationActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(ViewIds.navHostFragment);
        Fragment current = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(current instanceof MapFragment);
        SupportMapFragment mapFragment = ((FragmentContainerView) activity.findViewById(ViewIds.viewIdContentContainer)).getFragment();
        assertNotNull(mapFragment);
        return mapFragment.getMap();
    }

    // ---------------------------------------------------------------------------------------------
    // Field submissions

    /**
     * The app as it starts: its report receiver registered once, the sample key started, and the
     * submissions' database and network work on an io thread (the DAOs refuse the main thread).
     */
    private void startApp(boolean withServer) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Clears receivers left by earlier tests so that register leaves exactly one, and one
        // report broadcast opens one form.
        LocalBroadcastManager.reset();
        ReportsReceiver.register(app);
        // Location, camera and storage permissions are granted up front so no permission prompt
        // interrupts the form.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ioThread = new HandlerThread("io");
        ioThread.start();
        Handler io = new Handler(ioThread.getLooper());
        // From here on io work is posted to the HandlerThread instead of the trampoline set in
        // setUp, which would run it on the main thread.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io::post));
        // Starts the sample key named keydata; its entities fill the species list that the form
        // offers.
        new StartKeyTask(app).execute(AppContextHolder.get().getKeyByName("keydata"));
        settle();
        // Passing false leaves the submissions port closed, as the failed-post test needs.
        if (withServer) {
            submissionsServer = new SubmissionsServer();
            submissionsServer.start(SubmissionsServer.DEFAULT_PORT);
        }
    }

    /**
     * Four rounds of idle make twelve passes over the loopers, enough for chains such as starting
     * the key, loading the form and posting a report.
     */
    private static void settle() {
        for (int i = 0; i < 4; i++) {
            idle();
        }
    }

    /** Reports an entity as the entity pages do; the report broadcast opens the post form. */
    private SubmissionsActivity reportEntity(int entityId) {
        Application app = RuntimeEnvironment.getApplication();
        // Sends the report broadcast; the registered receiver starts the form with _action set to
        // "_post".
        EntityIntents.submitReport(app, entityId);
        idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SubmissionsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("_post", started.getStringExtra("_action"));
        // Kept in postController for later lifecycle calls.
        postController = Robolectric.buildActivity(SubmissionsActivity.class, started).setup();
        settle();
        return postController.get();
    }

    /** Views the reports from the main screen's drawer; its broadcast opens the list. */
    private SubmissionsActivity viewReports() {
        Application app = RuntimeEnvironment.getApplication();
        // Launch flags for the main screen; with the welcome flag off the drawer can be used right
        // away.
        Intent start = new Intent(app, MainActivity.class)
                .putExtra("_init_on_start", true).putExtra("_welcome_on_start", false).putExtra("_on_start", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        settle();
        // Taps the drawer entry labelled with the Reports string; the broadcast this sends starts
        // the list.
        MainScreenTest.tapDrawer(main, main.getString(StringIds.REPORTS));
        settle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SubmissionsActivity.class.getName(), started.getComponent().getClassName());
        SubmissionsActivity activity = Robolectric.buildActivity(SubmissionsActivity.class, started).setup().get();
        settle();
        return activity;
    }

    /**
     * Returns the fragment the nav host currently shows, which tells the post form, the list and
     * the detail view apart.
     */
    private static Fragment shown(SubmissionsActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(ViewIds.navHostFragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Fills the form: the first entity of the key, a message, the device location and a photo. */
    private String fillForm(SubmissionsActivity activity, String message) {
        // The absolute path gives a file Uri that resolves wherever the tests run.
        return fillForm(activity, message, Uri.fromFile(new File(FLOWER).getAbsoluteFile()));
    }

    /** Fills the form as above, with the photo picked as this Uri. */
    private String fillForm(SubmissionsActivity activity, String message, Uri photo) {
        assertTrue(shown(activity) instanceof PostFragment);
        AutoCompleteTextView species = activity.findViewById(ViewIds.speciesInput);
        ArrayAdapter<?> names = (ArrayAdapter<?>) species.getAdapter();
        // More than one name must be offered. The first adapter entry becomes the species and is
        // returned for later checks.
        assertTrue(names.getCount() > 1);
        String entity = names.getItem(0).toString();
        species.setText(entity);
        ((EditText) activity.findViewById(ViewIds.messageInput)).setText(message);

        LocationManager locations = (LocationManager) activity.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-27.4698);
        fix.setLongitude(153.0251);
        fix.setTime(System.currentTimeMillis());
        // The fix is simulated before the switch is turned on. After settling, the form's text
        // must show it to five decimals.
        shadowOf(locations).simulateLocation(fix);
        ((CompoundButton) activity.findViewById(ViewIds.locationSwitch)).setChecked(true);
        settle();
        assertEquals("-27.46980, 153.02510", ((TextView) activity.findViewById(ViewIds.locationText)).getText().toString());

        android.widget.Toolbar bottomBar = activity.findViewById(ViewIds.bottomBar);
        // The add-image action opens a sheet whose attachment button starts a GET_CONTENT pick.
        // The test answers that pick with the photo Uri as the result data.
        assertTrue(bottomBar.getMenu().performIdentifierAction(ViewIds.actionAddImage, 0));
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(ViewIds.addAttachmentButton).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        settle();
        // One image in the grid and a hidden progress bar show that the photo was added and its
        // loading finished.
        assertEquals(1, ((RecyclerView) activity.findViewById(ViewIds.imageGrid)).getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(ViewIds.progress).getVisibility());
        return entity;
    }

    private static String dialogMessage() {
        // Reads the message of the most recent AlertDialog and fails if none has been shown.
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void aReportIsPostedWithPhotoLocationAndEntityAndListed() throws Exception {
        startApp(true);
        SubmissionsActivity post = reportEntity(1);
        String entity = fillForm(post, "Seen flowering by the creek.");

        // The fab posts the form; settle lets the save, the upload and the reply dialog complete
        // across both threads.
        post.findViewById(ViewIds.fab).performClick();
        settle();

        List<JsonObject> stored = submissionsServer.getSubmissions();
        assertEquals(1, stored.size());
        JsonObject submission = stored.get(0);
        assertEquals(entity, submission.get("species").getAsString());
        assertEquals("Seen flowering by the creek.", submission.get("message").getAsString());
        assertEquals(-27.4698, submission.get("latitude").getAsDouble(), 1e-9);
        assertEquals(153.0251, submission.get("longitude").getAsDouble(), 1e-9);
        // images holds the number of photos sent. The files themselves are fetched separately by
        // the submission's uid.
        assertEquals(1, submission.get("images").getAsInt());
        List<SubmissionsServer.Media> media = submissionsServer.getMedia(submission.get("uid").getAsString());
        assertEquals(1, media.size());
        assertTrue(media.get(0).bytes.length > 0);
        assertEquals("Thank you, your submission has been posted.", dialogMessage());

        // Confirming the thank-you dialog closes the form with RESULT_OK.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(post.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(post).getResultCode());

        SubmissionsActivity list = viewReports();
        assertTrue(shown(list) instanceof ListFragment);
        RecyclerView cards = list.findViewById(ViewIds.recyclerView);
        // The first card shows the report just posted.
        View newest = cards.getChildAt(0);
        assertEquals(entity, ((TextView) newest.findViewById(ViewIds.speciesName)).getText().toString());
        assertEquals("Seen flowering by the creek.", ((TextView) newest.findViewById(ViewIds.message)).getText().toString());
        assertTrue(((TextView) newest.findViewById(ViewIds.submitDate)).getText().toString().startsWith("Posted "));
    }

    @Test
    public void aPostedSubmissionIsViewedFromTheList() throws Exception {
        startApp(true);
        SubmissionsActivity post = reportEntity(1);
        String entity = fillForm(post, "Two plants on the ridge.");
        post.findViewById(ViewIds.fab).performClick();
        settle();
        assertEquals(1, submissionsServer.getSubmissions().size());

        SubmissionsActivity list = viewReports();
        RecyclerView cards = list.findViewById(ViewIds.recyclerView);
        // Tapping the card moves the same activity to the detail destination.
        cards.getChildAt(0).findViewById(ViewIds.card).performClick();
        settle();

        assertTrue(shown(list) instanceof ViewFragment);
        assertEquals(entity, ((TextView) list.findViewById(ViewIds.speciesName)).getText().toString());
        assertEquals("Two plants on the ridge.", ((TextView) list.findViewById(ViewIds.message)).getText().toString());
        assertTrue(((TextView) list.findViewById(ViewIds.submitDate)).getText().toString().startsWith("Posted "));
        // The detail view writes the stored location to five decimals after the word Location.
        assertEquals("Location -27.46980, 153.02510", ((TextView) list.findViewById(ViewIds.location)).getText().toString());
        RecyclerView images = list.findViewById(ViewIds.images);
        assertEquals(1, images.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.findViewById(ViewIds.galleryLayout).getVisibility());

        SupportMapFragment shownMap = ((FragmentContainerView) list.findViewById(ViewIds.mapContainer)).getFragment();
        // Any tap on the detail's map opens LocationActivity on the stored point; the tapped
        // position (1, 2) is not what gets passed.
        shownMap.getMap().click(new LatLng(1.0, 2.0));
        Intent location = shadowOf(list).getNextStartedActivity();
        assertEquals(LocationActivity.class.getName(), location.getComponent().getClassName());
        assertEquals(new LatLng(-27.4698, 153.0251), location.getParcelableExtra("_marker_location"));
    }

    @Test
    public void aRemovedImageLeavesTheFormAndIsNotPosted() throws Exception {
        startApp(true);
        SubmissionsActivity post = reportEntity(1);
        fillForm(post, "Photo taken by mistake.");
        RecyclerView grid = post.findViewById(ViewIds.imageGrid);

        // A long press selects the image so the toolbar offers delete, and the deletion still
        // waits for the dialog's confirmation.
        grid.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        android.widget.Toolbar toolbar = post.findViewById(ViewIds.toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(ViewIds.actionDelete, 0));
        settle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(0, grid.getAdapter().getItemCount());

        post.findViewById(ViewIds.fab).performClick();
        settle();
        // The post still goes through, now with an image count of zero.
        assertEquals(0, submissionsServer.getSubmissions().get(0).get("images").getAsInt());
        assertEquals("Thank you, your submission has been posted.", dialogMessage());
    }

    // ---------------------------------------------------------------------------------------------
    // Error paths

    @Test
    public void feedbackWithABadEmailIsRefused() throws Exception {
        startFeedbackServer();

        // The email check runs before sending, so nothing reaches the server.
        sendFeedback("Ann Lee", "not an address", "Hello");

        assertTrue(feedbackServer.getStored().isEmpty());
        assertEquals("Please enter a valid email address.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackWithTheServerDownSaysItWasNotSent() throws Exception {
        // No server is started, so the send fails and the failure toast is shown.
        sendFeedback("Ann Lee", "ann@example.org", "Hello");

        assertEquals("Your feedback could not be sent. Please try again later.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAfterPickingAsksAndDiscardingReturnsNoPoint() {
        // A null seed opens the map without a starting point.
        Intent intent = new LocationPickContract().createIntent(RuntimeEnvironment.getApplication(), null);
        LocationActivity activity = Robolectric.buildActivity(LocationActivity.class, intent).setup().get();
        idle();
        mapOf(activity).click(new LatLng(1.0, 2.0));

        // Back with an unconfirmed point asks first; the activity keeps running until the positive
        // button discards the point.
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
        // A cancelled result parses to null, so the caller sees no point.
        assertNull(new LocationPickContract().parseResult(shadow.getResultCode(), shadow.getResultIntent()));
    }
    @Test
    public void postingWithTheSubmissionsServerDownOffersARetry() throws Exception {
        // With no submissions server the post fails, and the form stays open behind a "Submission
        // not posted" dialog.
        startApp(false);
        SubmissionsActivity post = reportEntity(1);
        fillForm(post, "Seen at dusk.");

        post.findViewById(ViewIds.fab).performClick();
        settle();

        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("Submission not posted", shadowOf(dialog).getTitle().toString());
        assertTrue(!post.isFinishing());
    }

    @Test
    public void aFormWithoutASpeciesIsNotPosted() throws Exception {
        startApp(true);
        // Only the message is filled in, so the species check fails before any upload.
        SubmissionsActivity post = reportEntity(1);
        ((EditText) post.findViewById(ViewIds.messageInput)).setText("No species chosen.");

        post.findViewById(ViewIds.fab).performClick();
        settle();

        assertEquals("Please select a species",
                ((TextInputLayout) post.findViewById(ViewIds.speciesLayout)).getError().toString());
        assertTrue(submissionsServer.getSubmissions().isEmpty());
        assertTrue(!post.isFinishing());
    }

    // ---------------------------------------------------------------------------------------------
    // Rules

    @Test
    public void aPhotoPickedFromTheDownloadsIsSavedWithTheReportAndPosted() throws Exception {
        startApp(true);
        // The downloads provider's document id holds the file's whole path.
        Uri picked = Uri.parse("content://com.android.providers.downloads.documents/document/"
                + "raw%3A%2Fstorage%2Femulated%2F0%2FDownload%2Fflower.jpg");
        // Robolectric's resolver serves the sample image's bytes for that content Uri, so the form
        // reads the picked photo through it.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(picked, new FileInputStream(FLOWER));
        SubmissionsActivity post = reportEntity(1);
        fillForm(post, "Photo from the downloads.", picked);

        post.findViewById(ViewIds.fab).performClick();
        settle();

        JsonObject submission = submissionsServer.getSubmissions().get(0);
        assertEquals(1, submissionsServer.getMedia(submission.get("uid").getAsString()).size());
        assertEquals("Thank you, your submission has been posted.", dialogMessage());
    }

    @Test
    public void leavingTheFormStopsTheLocationUpdates() throws Exception {
        startApp(true);
        SubmissionsActivity post = reportEntity(1);
        LocationManager locations = (LocationManager) post.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ((CompoundButton) post.findViewById(ViewIds.locationSwitch)).setChecked(true);
        settle();
        // Turning the switch on registers exactly one location listener.
        assertEquals(1, shadowOf(locations).getLocationUpdateListeners().size());

        post.onBackPressed();
        settle();
        assertTrue(post.isFinishing());
        // The back press only finishes the activity. The controller then runs pause, stop and
        // destroy, and after that no listener may remain.
        postController.pause().stop().destroy();

        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void aPointPickedOnTheMapIsKeptOverDeviceFixesAfterRotation() throws Exception {
        startApp(true);
        Application app = RuntimeEnvironment.getApplication();
        // Location sending is switched on in the form's stored preferences before it opens, so
        // device fixes keep arriving after the rotation.
        app.getSharedPreferences("submissions", android.content.Context.MODE_PRIVATE)
                .edit().putBoolean("_send_location", true).commit();
        LocationManager locations = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Activity activity = reportEntity(1);

        android.widget.Toolbar bottomBar = activity.findViewById(ViewIds.bottomBar);
        assertTrue(bottomBar.getMenu().performIdentifierAction(ViewIds.actionLocation, 0));
        // The location sheet's select button starts LocationActivity for a result; the answer
        // carries the point under _latLng.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.selectLocationButton).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LocationActivity.class.getName(), pick.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("_latLng", new LatLng(-27.5, 153.1)));
        settle();
        assertEquals("-27.50000, 153.10000", ((TextView) activity.findViewById(ViewIds.locationText)).getText().toString());

        // After recreation a fresh device fix arrives, and the point picked on the map must still
        // be the one shown.
        postController.recreate();
        settle();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-27.4698);
        fix.setLongitude(153.0251);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(fix);
        settle();

        assertEquals("-27.50000, 153.10000", ((TextView) postController.get().findViewById(ViewIds.locationText)).getText().toString());
    }

    @Test
    public void aMarkerMovedOnTheMapIsKeptAfterRotation() {
        shadowOf((Application) RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // _marker_location seeds the marker, and _select_mode lets a tap move it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocationActivity.class)
                .putExtra("_marker_location", new LatLng(-27.4698, 153.0251))
                .putExtra("_select_mode", true);
        ActivityController<LocationActivity> controller = Robolectric.buildActivity(LocationActivity.class, intent).setup();
        idle();
        LatLng moved = new LatLng(-27.5, 153.1);
        mapOf(controller.get()).click(moved);

        // After recreation the map has one marker at the moved point and is centred on it, so the
        // tap survives the rebuild.
        controller.recreate();
        idle();

        GoogleMap map = mapOf(controller.get());
        assertEquals(1, map.getMarkers().size());
        assertEquals(moved, map.getMarkers().get(0).getPosition());
        assertEquals(moved, map.getCameraTarget());
    }
}
