/*
 * Runs a content download end to end on the sample key. A local ContentServer listens on the port
 * named in the base_directory setting. The intro's downloads prompt leads to the downloads screen,
 * whose button sends the start intent, and the test then builds DownloadService from that intent.
 * The service works on its own threads, so the test waits on two signals: a latch that a
 * DownloadStore cleared-listener counts down when a run ends, and a shadowed NotificationManager
 * that queues every posted notification. Results are read from the stored image files, the last
 * notification and the screen's status text. Teardown removes the listener and stops the service
 * and server.
 */
package com.belbeza.lucid.mobile.app.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.belbeza.lucid.mobile.app.views.intro.IntroHomeActivity;
import com.belbeza.lucid.mobile.app.views.settings.downloads.DownloadsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;


import app.resources.AppConfig;
import app.resources.StringIds;
import app.resources.ViewIds;

import data.DownloadStore;

import server.ContentServer;

import storage.StorageDirs;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Content downloads on the sample key: the intro page's downloads prompt opens the downloads
 * screen, and the screen starts DownloadService, which
 * fetches the key's images from the stand-in content server at the base_directory setting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DownloadsTest.SignallingNotificationManager.class)
public class DownloadsTest {

    /** Hands every posted notification to the test: the service posts them from its own threads. */
    @Implements(NotificationManager.class)
    public static class SignallingNotificationManager extends ShadowNotificationManager {
        /**
         * Static because Robolectric creates the shadow itself, so the test can only reach it
         * through the class. The queue is thread-safe and unbounded: service threads add to it
         * while the test polls. It outlives each test instance, which is why clearSignals empties
         * it.
         */
        static final BlockingQueue<Notification> posted = new LinkedBlockingQueue<>();

        @Implementation
        @Override
        protected void notify(String tag, int id, Notification notification) {
            // The super call keeps the standard shadow's record by id, which lastNotification
            // reads back.
            super.notify(tag, id, notification);
            posted.add(notification);
        }
    }

    /**
     * The paths are relative both to the served assets folder and to the internal images dir. The
     * list's five entries are the 5 that appears in the expected strings.
     */
    private static final List<String> KEY_IMAGES = Arrays.asList(
            "keydata/images/alpha1.jpg", "keydata/images/alpha2.jpg", "keydata/images/colour.jpg",
            "keydata/images/red.jpg", "keydata/images/blue.jpg");

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One latch per test instance, opened the first time the store reports it was cleared.
     */
    private final CountDownLatch runEnded = new CountDownLatch(1);
    /**
     * Kept as a field so stop can remove the very same reference from the store, a singleton that
     * outlives this test.
     */
    private final DownloadStore.OnClearedListener endListener = runEnded::countDown;

    private ContentServer server;
    private ServiceController<DownloadService> service;

    @Before
    public void clearSignals() {
        SignallingNotificationManager.posted.clear();
    }

    @After
    public void stop() {
        // Removed first, so a store cleared by a later test cannot reach this instance's latch.
        DownloadStore.instance().removeListener(endListener);
        if (service != null) {
            // Null when a test failed before startDownloads built the service.
            service.destroy();
        }
        if (server != null) {
            server.stop();
        }
    }

    // ------------------------------------------------------------------------------ driving the app

    /** The content server on the port of the base_directory setting, serving this folder. */
    private void startServer(File root) throws Exception {
        // Only the port is taken from the setting's URI; the server serves root at that port.
        server = new ContentServer(root, URI.create(AppConfig.getBaseDirectory()).getPort()).start();
    }

    /** From the intro page's downloads prompt to the downloads screen. */
    private DownloadsActivity openDownloads() {
        // Built without an intent; once idled, the intro shows the downloads prompt by itself.
        IntroHomeActivity intro = Robolectric.buildActivity(IntroHomeActivity.class).setup().get();
        idle();
        // The most recently shown dialog; the cast requires the prompt to be a platform
        // AlertDialog.
        android.app.AlertDialog prompt = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent downloadsIntent = shadowOf(intro).getNextStartedActivity();
        assertEquals(DownloadsActivity.class.getName(), downloadsIntent.getComponent().getClassName());
        DownloadsActivity downloads = Robolectric.buildActivity(DownloadsActivity.class, downloadsIntent).setup().get();
        idle();
        // Registered here, so every test that opens the screen waits on the same run-end signal
        // that stop later removes.
        DownloadStore.instance().addListener(endListener);
        return downloads;
    }

    /** Taps the screen's download button and runs the service on the intent the screen sent. */
    private void startDownloads(DownloadsActivity downloads) {
        downloads.findViewById(ViewIds.downloadButton).performClick();
        idle();
        // A service started from the screen is recorded on the application's shadow, not the
        // activity's.
        Intent sent = shadowOf(app).getNextStartedService();
        assertNotNull("the screen started no service", sent);
        assertEquals(DownloadService.class.getName(), sent.getComponent().getClassName());
        // The service is only started with this action and the package-name extra checked below.
        assertEquals("lucidmobile.service.download.action.DOWNLOAD", sent.getAction());
        assertEquals(app.getPackageName(), sent.getStringExtra(Intent.EXTRA_PACKAGE_NAME));
        // Under Robolectric startService only records the intent, so the test creates the service
        // and delivers start id 1 with flags 0 itself.
        service = Robolectric.buildService(DownloadService.class, sent).create().startCommand(0, 1);
    }

    private void awaitRunEnd() throws InterruptedException {
        // The 60-second bound makes a hung run fail instead of blocking the suite. The idle
        // afterwards runs screen updates the service posted to the main thread.
        assertTrue("the download run did not end", runEnded.await(60, TimeUnit.SECONDS));
        idle();
    }

    /** The next notification the service posts with this title (the foreground one has none). */
    private static Notification awaitNotification(String title) throws InterruptedException {
        // Skips notifications with any other title, such as the untitled foreground one. Each poll
        // waits up to 60 s, so the loop fails only when nothing at all arrives for that long.
        while (true) {
            Notification notification = SignallingNotificationManager.posted.poll(60, TimeUnit.SECONDS);
            assertNotNull("no notification titled " + title, notification);
            if (title.equals(title(notification))) {
                return notification;
            }
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static File stored(String path) {
        // Where ImageLoader looks for a downloaded image: the internal "images" dir (bool tablet is
        // false), at the image's resolved path.
        return new File(StorageDirs.getInternalDir(RuntimeEnvironment.getApplication(), "images"), path);
    }

    private Notification lastNotification() {
        NotificationManager manager = (NotificationManager) app.getSystemService(NotificationManager.class);
        // Id 1 is the notification the assertions expect to carry the run's final title and
        // summary.
        Notification notification = shadowOf(manager).getNotification(1);
        assertNotNull(notification);
        return notification;
    }

    private static String title(Notification notification) {
        // String.valueOf turns a missing title into "null", so comparisons fail instead of
        // throwing.
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    private static String text(Notification notification) {
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    private static String status(DownloadsActivity downloads) {
        return ((TextView) downloads.findViewById(ViewIds.downloadsStatus)).getText().toString();
    }

    // ------------------------------------------------------------------------------------- the tests

    @Test
    public void downloadsTheKeyImagesWhereImageLoaderReadsThem() throws Exception {
        // Serving the app's own assets lets the test compare each stored file byte for byte with
        // its source.
        startServer(new File("src/main/assets"));
        DownloadsActivity downloads = openDownloads();
        ListView list = downloads.findViewById(ViewIds.downloadsList);
        assertEquals(KEY_IMAGES.size(), list.getAdapter().getCount());
        // Before any run, 0 of the 5 listed images are stored.
        assertEquals(app.getString(StringIds.downloadsStoredCount, 0, 5), status(downloads));

        // Robolectric's network is mobile data: allow it, or the run waits for Wi-Fi.
        downloads.findViewById(ViewIds.cellularToggle).performClick();
        startDownloads(downloads);
        awaitRunEnd();

        // A byte-equal file at stored(path) shows the service wrote the image where ImageLoader
        // reads it.
        for (String path : KEY_IMAGES) {
            assertArrayEquals(path, Files.readAllBytes(new File("src/main/assets", path).toPath()),
                    Files.readAllBytes(stored(path).toPath()));
        }
        assertEquals(app.getString(StringIds.downloadsFinished, 5, 5), status(downloads));
        assertEquals(app.getString(StringIds.downloadCompleteTitle), title(lastNotification()));
        // The two counts read as fetched and failed: 5 and 0 here, 0 and 5 when every fetch fails,
        // 0 and 0 after a cancel.
        assertEquals(app.getString(StringIds.downloadSummaryText, 5, 0), text(lastNotification()));
        // Row 2, colour.jpg, now shows as stored.
        assertEquals(app.getString(StringIds.downloadStoredRow, KEY_IMAGES.get(2)), list.getAdapter().getItem(2));
    }

    @Test
    public void filesTheServerLacksAreRetriedThenCountedFailed() throws Exception {
        // A server with no content: every image answers 404.
        startServer(folder.newFolder("empty"));
        // Every fetch fails, yet the run must still end and clear the store, or awaitRunEnd times
        // out.
        DownloadsActivity downloads = openDownloads();
        downloads.findViewById(ViewIds.cellularToggle).performClick();
        startDownloads(downloads);
        awaitRunEnd();

        for (String path : KEY_IMAGES) {
            assertFalse(path, stored(path).exists());
        }
        assertEquals(app.getString(StringIds.downloadCompleteTitle), title(lastNotification()));
        // All five end up counted as failed once the service gives up on them.
        assertEquals(app.getString(StringIds.downloadSummaryText, 0, 5), text(lastNotification()));
        assertEquals(app.getString(StringIds.downloadsFinished, 0, 5), status(downloads));
    }

    @Test
    public void withoutWifiTheRunPausesAndItsCancelActionEndsIt() throws Exception {
        startServer(new File("src/main/assets"));
        // The cellular toggle is left off here, unlike in the other tests.
        DownloadsActivity downloads = openDownloads();
        // Mobile data not allowed, and Robolectric's network is mobile: the run pauses at once.
        startDownloads(downloads);

        // Posted from a service thread, so it is awaited through the queue rather than read from
        // the manager.
        Notification paused = awaitNotification(app.getString(StringIds.downloadPausedTitle));
        assertEquals(1, paused.actions.length);
        assertEquals(app.getString(StringIds.cancelAction), paused.actions[0].title.toString());
        // Only this app's receiver may take the cancel, and nobody may fill in its intent.
        assertTrue(shadowOf(paused.actions[0].actionIntent).isImmutable());
        // The action's PendingIntent is immutable and its saved intent names this app's package.
        assertEquals(app.getPackageName(), shadowOf(paused.actions[0].actionIntent).getSavedIntent().getPackage());

        // send() delivers the cancel broadcast; idling the main looper lets it be handled, and the
        // run then ends.
        paused.actions[0].actionIntent.send();
        idle();
        awaitRunEnd();

        assertEquals(app.getString(StringIds.downloadCancelledTitle), title(lastNotification()));
        // Nothing was fetched or failed, because the run stopped before any fetch.
        assertEquals(app.getString(StringIds.downloadSummaryText, 0, 0), text(lastNotification()));
        for (String path : KEY_IMAGES) {
            assertFalse(path, stored(path).exists());
        }
        assertEquals(app.getString(StringIds.downloadsFinished, 0, 5), status(downloads));
        // Cancelling also leaves the download store empty.
        assertFalse(DownloadStore.instance().hasData());
    }
}
