package com.belbeza.lucid.mobile.app.views.imageai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.camera.core.ImageCapture;

import com.belbeza.lucid.mobile.app.ui.EntityActivity;
import com.belbeza.lucid.mobile.app.views.imageai.ui.StartActivity;
import com.belbeza.lucid.mobile.app.views.imageai.ui.results.ResultsActivity;
import com.belbeza.lucid.mobile.app.views.images.capture.ImageCaptureActivity;
import com.belbeza.lucid.mobile.app.views.images.crop.ImageCropActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.resources.ViewIds;
import server.PredictionServer;

/**
 * Image identification on the sample key: a photo is taken with the camera screen, cropped, sent
 * to the prediction server (the loopback stand-in) and a predicted entity is opened.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageAiTest {

    private static final String FLOWER = "src/main/assets/keydata/images/alpha1.jpg";

    private PredictionServer server;

    @Before
    public void setUp() {
        // The prediction request runs at once instead of on Rx's io threads.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        ImageCapture.setNextPicture(null);
        if (server != null) {
            server.stop();
        }
    }

    private void startServer() throws Exception {
        server = new PredictionServer(new File("src/main/assets/keydata/key.db"),
                new File("src/main/assets/keydata/images"));
        server.start(PredictionServer.DEFAULT_PORT);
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

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static Bitmap decode(String path) throws Exception {
        byte[] bytes = java.nio.file.Files.readAllBytes(new File(path).toPath());
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    private StartActivity openStart() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartActivity.class);
        StartActivity start = Robolectric.buildActivity(StartActivity.class, intent).setup().get();
        idle();
        return start;
    }

    /** Taps Camera on the start screen and takes a photo on the camera screen it opens. */
    private ShadowActivity.IntentForResult takePhoto(StartActivity start) throws Exception {
        start.findViewById(ViewIds.viewIdSecondaryButton).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(ImageCaptureActivity.class.getName(), capture.intent.getComponent().getClassName());

        ImageCaptureActivity camera = Robolectric.buildActivity(ImageCaptureActivity.class, capture.intent).setup().get();
        idle();
        camera.findViewById(ViewIds.viewIdSecondButton).performClick();
        assertTrue(ImageCapture.awaitCapture(10, TimeUnit.SECONDS));
        idle();

        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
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
            cropper.findViewById(ViewIds.aspectButton).performClick();
            idle();
            View squareItem = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Square");
            assertNotNull(squareItem);
            View row = squareItem;
            while (!row.hasOnClickListeners()) {
                row = (View) row.getParent();
            }
            row.performClick();
            idle();
        }
        cropper.findViewById(ViewIds.cropButton).performClick();
        idle();

        assertTrue(cropper.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        Intent data = shadowOf(cropper).getResultIntent();
        shadowOf(start).receiveResult(crop.intent, Activity.RESULT_OK, data);
        idle();
        return data.getData();
    }

    private ResultsActivity openResults(Intent intent) {
        ResultsActivity results = Robolectric.buildActivity(ResultsActivity.class, intent).setup().get();
        idle();
        return results;
    }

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
    public void cropThePhotoSquare() throws Exception {
        ImageCapture.setNextPicture(decode(FLOWER));
        StartActivity start = openStart();
        takePhoto(start);

        Uri cropped = crop(start, true);

        Bitmap square = decode(cropped.getPath());
        assertEquals(48, square.getWidth());
        assertEquals(48, square.getHeight());
        Intent results = shadowOf(start).getNextStartedActivity();
        assertEquals(ResultsActivity.class.getName(), results.getComponent().getClassName());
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
        // The progress dialog is gone once the results are in.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void openThePredictedEntity() throws Exception {
        startServer();
        ResultsActivity results = openResults(resultsIntentFor(decode(FLOWER)));

        View row = findText(results.getWindow().getDecorView(), "Alpha alba");
        assertNotNull(row);
        View item = row;
        while (item.getId() != ViewIds.resultItem) {
            item = (View) item.getParent();
        }
        item.performClick();

        Intent entity = shadowOf(results).getNextStartedActivity();
        assertEquals(EntityActivity.class.getName(), entity.getComponent().getClassName());
        assertEquals(1, entity.getIntExtra("_item_id", -1));
    }

    @Test
    public void serverDownShowsTheErrorAndCancelCloses() throws Exception {
        ResultsActivity results = openResults(resultsIntentFor(decode(FLOWER)));

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("Identification failed"));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();

        assertTrue(results.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(results).getResultCode());
    }

    @Test
    public void anImageLikeNoEntityGivesNoPrediction() throws Exception {
        startServer();
        Bitmap blue = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);

        ResultsActivity results = openResults(resultsIntentFor(blue));

        List<String> shown = texts(results.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Results"));
        assertFalse(shown.toString(), shown.contains("Alpha alba"));
    }
}
