/*
 * Robolectric tests that drive the image identification flow screen by screen, from the intro link
 * through the start, camera and crop screens to the results screen. Each screen is built with its
 * own controller from the intent the previous one recorded, and each result is handed back by hand
 * with receiveResult, so every step depends on the shadow start-activity queues being consumed in
 * order. Rx io work runs on the calling thread and idle() drains every looper, so each step
 * finishes before its assertions run. Tests that need predictions start a local PredictionServer
 * over the key database and its images.
 */
package com.belbeza.lucid.mobile.app.views.imageai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static util.ViewTexts.clickRow;
import static util.ViewTexts.findText;
import static util.ViewTexts.texts;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;

import androidx.camera.core.ImageCapture;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belbeza.lucid.mobile.app.ui.EntityActivity;
import com.belbeza.lucid.mobile.app.views.imageai.ui.StartActivity;
import com.belbeza.lucid.mobile.app.views.intro.IntroHomeActivity;
import com.belbeza.lucid.mobile.app.views.imageai.ui.results.ResultsActivity;
import com.belbeza.lucid.mobile.app.views.images.capture.ImageCaptureActivity;
import com.belbeza.lucid.mobile.app.views.images.capture.fragments.CameraFragment;
import com.belbeza.lucid.mobile.app.views.images.crop.ImageCropActivity;
import com.belbeza.lucid.mobile.app.views.images.grid.ImageGridFragment;
import com.belbeza.lucid.mobile.app.views.images.model.GalleryImage;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.resources.ViewIds;
import camera.CaptureImageContract;
import crop.CropImageContract;
import server.PredictionServer;

/**
 * Image identification on the sample key: a photo is taken with the camera screen, cropped, sent
 * to the prediction server (the loopback stand-in) and a predicted entity is opened.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageAiTest {

    /**
     * Sample image used as the picture in most tests; the width checks of 64 further down are made
     * against copies and crops of this file.
     */
    private static final String FLOWER = "src/main/assets/keydata/images/alpha1.jpg";

    /**
     * Stays null in tests that never call startServer; tearDown and the server-down test both rely
     * on that.
     */
    private PredictionServer server;

    /**
     * Runs before each test, so every screen it opens sees io work done at once and the camera
     * permission already held.
     */
    @Before
    public void setUp() {
        // The prediction request runs at once instead of on Rx's io threads.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Granting CAMERA up front lets the camera screen open straight to its preview rather than
        // asking for the permission.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        // Restores Rx's normal schedulers so the trampoline handler does not leak into other test
        // classes.
        RxJavaPlugins.reset();
        // Clears any picture queued with setNextPicture so a later test does not capture it.
        ImageCapture.setNextPicture(null);
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Must run before the results screen is set up, because its request is sent during setup and
     * finishes before openResults returns.
     */
    private void startServer() throws Exception {
        server = new PredictionServer(new File("src/main/assets/keydata/key.db"),
                new File("src/main/assets/keydata/images"));
        server.start(PredictionServer.DEFAULT_PORT);
    }

    /**
     * Three passes, background loopers first and then the main looper, so that work one looper
     * posts to another is also run. An example is a background result posted to the main thread
     * that then posts more work of its own.
     */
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

    /**
     * Returns null when the bytes are not an image, so callers assert on the result or read a size
     * from it.
     */
    static Bitmap decode(String path) throws Exception {
        byte[] bytes = java.nio.file.Files.readAllBytes(new File(path).toPath());
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** From the intro page's link. */
    private StartActivity openStart() throws Exception {
        // Checks that the intro page really carries the action:imageai link, so the interception
        // below is tested against a URL the page can produce.
        assertTrue(new String(java.nio.file.Files.readAllBytes(new File("src/main/assets/intro/home.html").toPath()))
                .contains("href=\"action:imageai\""));
        IntroHomeActivity intro = Robolectric.buildActivity(IntroHomeActivity.class).setup().get();
        // A true result means the intro screen handles the URL itself and starts an activity,
        // whose intent is then read from the queue.
        assertTrue(intro.shouldInterceptUrlLoading(null, "action:imageai"));
        Intent intent = shadowOf(intro).getNextStartedActivity();
        StartActivity start = Robolectric.buildActivity(StartActivity.class, intent).setup().get();
        idle();
        return start;
    }

    /** Taps Camera on the start screen and takes a photo on the camera screen it opens. */
    private ShadowActivity.IntentForResult takePhoto(StartActivity start) throws Exception {
        // A null Uri tells useCamera to press the shutter instead of the gallery button.
        return useCamera(start, null);
    }

    /** Taps Camera on the start screen and opens the camera screen it asks for; the request stays to be answered. */
    private ActivityController<ImageCaptureActivity> openCamera(StartActivity start) {
        // Uses peek so the camera request stays queued; useCamera takes it afterwards to answer it
        // with the camera screen's result.
        start.findViewById(ViewIds.viewIdSecondaryButton).performClick();
        Intent intent = shadowOf(start).peekNextStartedActivityForResult().intent;
        assertEquals(ImageCaptureActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<ImageCaptureActivity> camera = Robolectric.buildActivity(ImageCaptureActivity.class, intent).setup();
        idle();
        return camera;
    }

    /** Opens the camera screen from the start screen and takes a photo, or picks this Uri with its gallery button. */
    private ShadowActivity.IntentForResult useCamera(StartActivity start, Uri picked) throws Exception {
        ImageCaptureActivity camera = openCamera(start).get();
        // Taking the request from the queue keeps its intent, which receiveResult needs to match
        // the answer to the start screen's request.
        ShadowActivity.IntentForResult capture = shadowOf(start).getNextStartedActivityForResult();
        if (picked == null) {
            camera.findViewById(ViewIds.viewIdSecondButton).performClick();
            // Blocks for up to 10 seconds until the capture finishes; the test fails if it does
            // not finish in time.
            assertTrue(ImageCapture.awaitCapture(10, TimeUnit.SECONDS));
        } else {
            camera.findViewById(ViewIds.viewIdFifthButton).performClick();
            ShadowActivity.IntentForResult pick = shadowOf(camera).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
            // Answers the gallery request as a successful pick returning the given Uri, as a
            // gallery app would.
            shadowOf(camera).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        }
        idle();

        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        // Passes on the camera screen's own result code and intent, so the start screen gets
        // exactly what the camera returned.
        shadowOf(start).receiveResult(capture.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        idle();
        return capture;
    }

    /** Crops the image the start screen sent to the crop screen, square if asked. */
    private Uri crop(StartActivity start, boolean square) {
        ShadowActivity.IntentForResult crop = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(ImageCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        ImageCropActivity cropper = Robolectric.buildActivity(ImageCropActivity.class, crop.intent).setup().get();
        idle();
        if (square) {
            // The aspect button opens a dialog of ratios, and the row labelled Square is chosen
            // from it.
            cropper.findViewById(ViewIds.aspectButton).performClick();
            idle();
            clickRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Square");
            idle();
        }
        cropper.findViewById(ViewIds.cropButton).performClick();
        idle();

        assertTrue(cropper.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        Intent data = shadowOf(cropper).getResultIntent();
        shadowOf(start).receiveResult(crop.intent, Activity.RESULT_OK, data);
        idle();
        // Returns the Uri of the cropped file; the start screen has already been given the result
        // and has queued the results screen.
        return data.getData();
    }

    private ResultsActivity openResults(Intent intent) {
        ResultsActivity results = Robolectric.buildActivity(ResultsActivity.class, intent).setup().get();
        idle();
        return results;
    }

    /**
     * Opens the results screen directly with a picture, skipping the camera and crop screens. The
     * bitmap is written as a JPEG at quality 90 into the app's files directory, and its file Uri
     * is passed as the same imagePath string extra the start screen sets after cropping.
     */
    private Intent resultsIntentFor(Bitmap picture) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "IMG_test.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return new Intent(RuntimeEnvironment.getApplication(), ResultsActivity.class)
                .putExtra("imagePath", Uri.fromFile(file).toString());
    }

    @Test
    public void takePhotoWithTheCamera() throws Exception {
        StartActivity start = openStart();
        assertTrue(texts(start.getWindow().getDecorView()).contains("Camera"));

        ShadowActivity.IntentForResult capture = takePhoto(start);

        // The photo was written where the start screen asked, and goes on to be cropped.
        File photo = new File(Uri.parse(capture.intent.getStringExtra("_output_path")).getPath());
        Bitmap saved = decode(photo.getPath());
        assertNotNull(saved);
        Intent crop = shadowOf(start).peekNextStartedActivityForResult().intent;
        assertEquals(ImageCropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(Uri.fromFile(photo).toString(), crop.getStringExtra("imageUri"));
    }

    @Test
    public void pickAnImageFromTheGallery() throws Exception {
        StartActivity start = openStart();
        // The primary button is the start screen's own gallery pick, which is separate from the
        // camera screen's gallery button.
        start.findViewById(ViewIds.viewIdPrimaryButton).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());

        shadowOf(start).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(FLOWER).getAbsoluteFile())));
        idle();

        // The picked image is saved again as a local JPEG, and that copy goes on to be cropped.
        Intent crop = shadowOf(start).getNextStartedActivityForResult().intent;
        assertEquals(ImageCropActivity.class.getName(), crop.getComponent().getClassName());
        File copy = new File(Uri.parse(crop.getStringExtra("imageUri")).getPath());
        assertTrue(copy.getName().startsWith("IMG_"));
        assertEquals(64, decode(copy.getPath()).getWidth());
    }

    @Test
    public void pickAnImageOnTheCameraScreen() throws Exception {
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Makes the content resolver serve the sample file's bytes for this content Uri, since no
        // media provider exists in the test.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(picked, new FileInputStream(FLOWER));
        StartActivity start = openStart();
        useCamera(start, picked);

        // The picked image is saved as a local JPEG, cropped, and the crop goes on to the results.
        assertEquals(64, decode(crop(start, false).getPath()).getWidth());
        // The results screen is started plainly, not for a result, so it is read from the plain
        // started-activity queue.
        assertEquals(ResultsActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cropThePhotoSquare() throws Exception {
        // Queues the sample image as the next captured picture so the square crop has known
        // content.
        ImageCapture.setNextPicture(decode(FLOWER));
        StartActivity start = openStart();
        takePhoto(start);

        Uri cropped = crop(start, true);

        Bitmap square = decode(cropped.getPath());
        // Width and height must be equal for a square crop, and the test expects both to be 48.
        assertEquals(48, square.getWidth());
        assertEquals(48, square.getHeight());
        Intent results = shadowOf(start).getNextStartedActivity();
        assertEquals(ResultsActivity.class.getName(), results.getComponent().getClassName());
        // The results screen receives the cropped file's Uri as the imagePath string.
        assertEquals(cropped.toString(), results.getStringExtra("imagePath"));
    }

    @Test
    public void predictionsForThePhotoAreListed() throws Exception {
        startServer();
        ImageCapture.setNextPicture(decode(FLOWER));
        StartActivity start = openStart();
        takePhoto(start);
        crop(start, false);

        ResultsActivity results = openResults(shadowOf(start).getNextStartedActivity());

        List<String> shown = texts(results.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Results"));
        assertTrue(shown.toString(), shown.contains("Alpha alba"));
        // Delta's purple flower is the next nearest colour.
        assertTrue(shown.toString(), shown.indexOf("Alpha alba") < shown.indexOf("Delta"));
        // The progress dialog is gone once the results are in.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void openThePredictedEntity() throws Exception {
        startServer();
        // Skips the capture screens and opens the results screen straight from the sample image.
        ResultsActivity results = openResults(resultsIntentFor(decode(FLOWER)));

        clickResult(results, "Alpha alba");

        Intent entity = shadowOf(results).getNextStartedActivity();
        assertEquals(EntityActivity.class.getName(), entity.getComponent().getClassName());
        // An _item_id of -1 would mean the extra was not set.
        assertEquals(1, entity.getIntExtra("_item_id", -1));

        // Delta, ranked below, has no fact sheet to open.
        clickResult(results, "Delta");
        idle();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Delta does not have a fact sheet"));
    }

    /**
     * Clicks go to the result row, not to the text inside it, so the walk climbs from the matching
     * text view to the ancestor with id resultItem. If no such ancestor exists, the walk leaves
     * the view tree and the cast to View fails.
     */
    private static void clickResult(ResultsActivity results, String name) {
        View item = findText(results.getWindow().getDecorView(), name);
        assertNotNull(item);
        while (item.getId() != ViewIds.resultItem) {
            item = (View) item.getParent();
        }
        item.performClick();
    }

    @Test
    public void serverDownShowsTheErrorAndCancelCloses() throws Exception {
        // No server is started here, so the prediction request fails while the screen is being set
        // up.
        ResultsActivity results = openResults(resultsIntentFor(decode(FLOWER)));

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("Identification failed"));
        // The negative button is the dialog's cancel choice, which must close the screen with
        // RESULT_CANCELED.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();

        assertTrue(results.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(results).getResultCode());
    }

    @Test
    public void anImageLikeNoEntityGivesNoPrediction() throws Exception {
        startServer();
        // A solid blue 64 by 48 picture, expected to be near no entity in the key.
        Bitmap blue = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);

        ResultsActivity results = openResults(resultsIntentFor(blue));

        List<String> shown = texts(results.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Results"));
        // The Results heading still shows; only the entity is absent.
        assertFalse(shown.toString(), shown.contains("Alpha alba"));
    }

    // ---------------------------------------------------------------------------------------------
    // Camera, crop and image grid rules

    private static ImageCapture imageCaptureOf(ImageCaptureActivity camera) throws Exception {
        // Reads the private imageCapture field of the fragment the camera screen's navigation host
        // is showing. This assumes that fragment is a CameraFragment; renaming the field makes the
        // lookup throw NoSuchFieldException.
        NavHostFragment host = (NavHostFragment) camera.getSupportFragmentManager().findFragmentById(ViewIds.navHostFragmentId);
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        java.lang.reflect.Field field = CameraFragment.class.getDeclaredField("imageCapture");
        field.setAccessible(true);
        return (ImageCapture) field.get(shown);
    }

    @Test
    public void flashStaysOnAfterSwitchingTheCameraTwice() throws Exception {
        ImageCaptureActivity camera = openCamera(openStart()).get();
        // Off, then on.
        camera.findViewById(ViewIds.viewIdThirdButton).performClick();
        // One press of the third button moves the flash mode to FLASH_MODE_ON.
        assertEquals(ImageCapture.FLASH_MODE_ON, imageCaptureOf(camera).getFlashMode());

        // Two presses of the fourth button switch the camera away and back again. imageCaptureOf
        // is called again afterwards, so the check reads the current capture object and the flash
        // mode must carry over to it.
        camera.findViewById(ViewIds.viewIdFourthButton).performClick();
        camera.findViewById(ViewIds.viewIdFourthButton).performClick();
        idle();

        assertEquals(ImageCapture.FLASH_MODE_ON, imageCaptureOf(camera).getFlashMode());
    }

    @Test
    public void backOnAnImageThatDoesNotLoadLeavesTheCropScreen() throws Exception {
        File notAnImage = new File(RuntimeEnvironment.getApplication().getFilesDir(), "IMG_notes.jpg");
        // Plain text under a .jpg name, so loading the image fails on the crop screen.
        java.nio.file.Files.write(notAnImage.toPath(), "not a picture".getBytes());
        Intent intent = new CropImageContract().createIntent(RuntimeEnvironment.getApplication(), Uri.fromFile(notAnImage).toString());
        ImageCropActivity cropper = Robolectric.buildActivity(ImageCropActivity.class, intent).setup().get();
        idle();

        // Back must still close the crop screen even though nothing was loaded.
        cropper.onBackPressed();

        assertTrue(cropper.isFinishing());
    }

    @Test
    public void theImageGridKeepsItsImagesWhenRecreated() {
        // A bare FragmentActivity hosts the grid, so the check covers only the fragment's own
        // state.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ImageGridFragment.newInstance(Arrays.asList(
                        new GalleryImage("alpha1.jpg"), new GalleryImage("alpha2.jpg"))))
                .commit();
        idle();
        assertEquals(2, ((RecyclerView) controller.get().findViewById(ViewIds.recyclerView)).getAdapter().getItemCount());

        // recreate destroys the activity and builds it again, and the fragment manager restores
        // the grid. The list given to newInstance must survive that for the count to stay at 2.
        controller.recreate();
        idle();

        assertEquals(2, ((RecyclerView) controller.get().findViewById(ViewIds.recyclerView)).getAdapter().getItemCount());
    }

    /** An app sharing a file through a content provider that has no file path column. */
    public static class SharedFiles extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            cursor.addRow(new Object[] {uri.getLastPathSegment(), new File(FLOWER).length()});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void anImageSharedWithoutAFilePathIsCopiedAndCropped() throws Exception {
        // Registers the provider under the authority used by the Uri below, so queries on that Uri
        // reach SharedFiles.
        Robolectric.buildContentProvider(SharedFiles.class).create("org.example.files");
        Uri picked = Uri.parse("content://org.example.files/shared/flower.jpg");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(picked, new FileInputStream(FLOWER));
        // The camera screen is opened on its own with _crop_image set, so it starts the crop
        // screen itself instead of returning to a start screen.
        Intent intent = new CaptureImageContract().createIntent(RuntimeEnvironment.getApplication(), null)
                .putExtra("_crop_image", true);
        ImageCaptureActivity camera = Robolectric.buildActivity(ImageCaptureActivity.class, intent).setup().get();
        idle();

        camera.findViewById(ViewIds.viewIdFifthButton).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(camera).getNextStartedActivityForResult();
        shadowOf(camera).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        idle();

        Intent crop = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(ImageCropActivity.class.getName(), crop.getComponent().getClassName());
        File copy = new File(Uri.parse(crop.getStringExtra("imageUri")).getPath());
        // The crop request must point at a local copy holding the shared image, since the provider
        // gives no path to open directly.
        assertEquals(64, decode(copy.getPath()).getWidth());
    }
}
