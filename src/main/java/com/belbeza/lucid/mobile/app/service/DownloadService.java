/*
 * Runs a batch of image downloads as a foreground intent service: on a DOWNLOAD intent it copies
 * the list held by DownloadStore, then blocks the worker thread, polling every 200 ms until each
 * item has succeeded, used up its retries, or the user cancels. One producer thread feeds items
 * into a bounded queue of ten, and ten consumer threads fetch each item with OkHttp and write its
 * bytes under an images directory. Network broadcasts and changes to the cellular preference both
 * call checkConnectivity, which starts, pauses or resumes the producer depending on whether an
 * allowed network is up. The counters the threads share are updated inside synchronized callbacks,
 * and each update reposts one notification showing progress, a paused state with a cancel action,
 * or the final summary.
 */
package com.belbeza.lucid.mobile.app.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import app.resources.AppContextHolder;
import app.resources.ConfigResIds;
import app.resources.DrawableRes;
import app.resources.StringIds;

import app.util.ImagePaths;
import util.TimeUtils;

import com.belbeza.lucid.mobile.app.service.model.Download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import util.IoUtils;

import platform.AppPreferences;
import platform.ConnectivityChecker;
import storage.StorageDirs;

import data.DownloadStore;

import logging.Logger;

public class DownloadService
extends IntentService {

	/**
	 * Used for startForeground and for every notify call, so each progress update replaces the
	 * foreground notification instead of adding another.
	 */
	private static final int NOTIFICATION_ID = 1;
	private static final int PENDING_INTENT_ID = 2001;
	/**
	 * A failed item goes back on the retry queue while its retry count is below this, and the
	 * count rises each time it is taken from that queue; if the count starts at 0, an item gets
	 * one attempt plus three retries before it counts as failed.
	 */
	private static final int MAX_RETRY_COUNT = 3;
	private static final String ACTION_DOWNLOAD = "lucidmobile.service.download.action.DOWNLOAD";
	private static final String ACTION_CANCEL = "lucidmobile.service.download.action.CANCEL";
	/**
	 * Read by isCellularAllowed and watched by PreferenceListener, so toggling it re-runs
	 * checkConnectivity during a batch.
	 */
	private static final String PREF_DOWNLOAD_USING_CELLULAR = "download_using_cellular";
	private static final String IMAGES_DIR_NAME = "images";
	// Sentinel put on the queue to tell the consumers to stop.
	private static final Download END_MARKER = new Download("", -1);

	/**
	 * One client is shared by all ten consumer threads; timeouts are in seconds.
	 */
	private final OkHttpClient httpClient;

	/**
	 * Working copy of the batch; its size is the total that isComplete and the progress bar
	 * compare against, and onFinished empties it.
	 */
	private List<Download> downloads;
	/**
	 * Failed items that still have retries left; takeNextDownload drains it only after nextIndex
	 * has passed the end of downloads, and both it and onDownloadFailed touch it under the
	 * instance lock.
	 */
	private List<Download> retryQueue;

	private String packageName;
	private ExecutorService producerExecutor;
	private ExecutorService consumerExecutor;

	private ConnectivityReceiver connectivityReceiver;
	private PreferenceListener preferenceListener;
	private BroadcastReceiver cancelReceiver;
	/**
	 * Set by the cancel broadcast; isComplete returns true as soon as it is set, which ends the
	 * polling loop and the producer.
	 */
	private boolean cancelled;

	private int nextIndex;
	/**
	 * Reset to -1 so that the first progress value, 0, still differs and gets posted.
	 */
	private int lastNotifiedProgress;
	private int succeededCount;
	private int failedCount;

	/**
	 * Together with totalBytes and totalSize these feed the remaining-time estimate in getEtaText.
	 */
	private long startTime;
	private long totalBytes;
	private long totalSize;

	private BlockingQueue<Download> queue;

	private boolean started;
	private boolean finished;
	/**
	 * Only stops the producer from taking new items; consumers keep working.
	 */
	private boolean paused;

	public DownloadService() {
		super("LucidDownloadService");
		httpClient = new OkHttpClient.Builder()
			.connectTimeout(15, TimeUnit.SECONDS)
			.readTimeout(30, TimeUnit.SECONDS)
			.writeTimeout(15, TimeUnit.SECONDS)
			.build();
	}

	@Override
	public void onCreate() {
        super.onCreate();
        // Each receiver and listener is registered once per service instance and removed again in
        // onDestroy.
        if (connectivityReceiver == null) {
	        connectivityReceiver = new ConnectivityReceiver();
	        IntentFilter filter = new IntentFilter();
	        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
	        registerReceiver(connectivityReceiver, filter);
        }
        if (cancelReceiver == null) {
	        cancelReceiver = new BroadcastReceiver() {
		        @Override
		        public void onReceive(Context context, Intent intent) {
		            // The cancel action is only offered on the paused notification, so in practice
		            // cancelling happens while downloads are paused.
		            if (intent != null && intent.getAction().equals(ACTION_CANCEL)) {
		                Logger.info("cancelling downloads...");
		                cancelled = true;
		            }
		        }
	        };
	        IntentFilter filter = new IntentFilter();
		    filter.addAction(ACTION_CANCEL);
	        filter.addCategory(Intent.CATEGORY_DEFAULT);
		    // Android 14 requires a receiver of the app's own broadcasts to say it is not exported (the flag came in 13).
		    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			    registerReceiver(cancelReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		    }
		    else {
			    registerReceiver(cancelReceiver, filter);
		    }
        }
        if (preferenceListener == null) {
        	preferenceListener = new PreferenceListener();
        	AppPreferences.instance().registerListener(PREF_DOWNLOAD_USING_CELLULAR, preferenceListener);
	    }
    }

	@Override
    public void onDestroy() {
		Logger.debug("onDestroy...");
	    super.onDestroy();
	    if (connectivityReceiver != null) {
	        unregisterReceiver(connectivityReceiver);
	    }
	    if (cancelReceiver != null) {
	        unregisterReceiver(cancelReceiver);
	    }
		if (preferenceListener != null) {
			AppPreferences.instance().unregisterListener(preferenceListener);
		}
    }

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent != null && intent.getAction().equals(ACTION_DOWNLOAD)) {
			if (!DownloadStore.instance().hasData()) {
				Logger.warn("download data not found...");
				return;
			}
			// Kept for getChannelId; if the extra is absent the fixed fallback channel ID is used.
			this.packageName = intent.getStringExtra(Intent.EXTRA_PACKAGE_NAME);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				createNotificationChannel();
			}
			Notification notification = new NotificationCompat.Builder(AppContextHolder.getContext(), getChannelId())
					.setOngoing(true)
					.setSmallIcon(DrawableRes.notificationIcon)
					.setPriority(NotificationCompat.PRIORITY_DEFAULT)
					.setCategory(NotificationCompat.CATEGORY_SERVICE)
					.build();
			// Goes foreground before download() blocks this worker thread, and later notifications
			// reuse the same ID.
			startForeground(NOTIFICATION_ID, notification);

			download();
		}
	}

	private void download() {
		Logger.debug("download...");
		// Works on its own copy, so nextIndex and the total stay consistent even if the store's
		// list changes.
		this.downloads = new ArrayList<>(DownloadStore.instance().getDownloads());
		this.retryQueue = new ArrayList<>();
		this.totalSize = DownloadStore.instance().getTotalSize();
		try {
			// Counters must be reset before checkConnectivity, because starting the threads reads
			// them straight away.
			resetState();
			// With no allowed network this only marks the batch paused and started stays false;
			// the threads are started later by a connectivity or preference callback.
			checkConnectivity();
			while (!isComplete()) {
				sleep(200);
			}
			onFinished();
		}
		catch (InterruptedException ie) {
			Logger.error(ie);
		}
		finally {
			// The store is cleared on every exit, so a repeated intent without new data stops at
			// the hasData check.
			DownloadStore.instance().clear();
		}
	}

	private synchronized void checkConnectivity() {
		Logger.debug("checkConnectivity...");
		boolean anyConnected = ConnectivityChecker.instance().isConnected();
		// With cellular not allowed, only Wi-Fi counts; for example mobile data alone gives
		// connected false and pauses the batch.
		boolean connected = (isCellularAllowed() ? anyConnected : ConnectivityChecker.instance().isWifiConnected());
		if (connected) {
			if (!started) {
				startDownloads();
			}
			else if (paused) {
				resumeDownloads();
			}
		}
		else if (!isComplete()) {
			pauseDownloads();
		}
	}

	/**
	 * Consumers are not stopped, so up to ten items already in the queue are still downloaded
	 * while paused.
	 */
	private void pauseDownloads() {
		Logger.debug("pauseDownloads...");
		try {
			this.paused = true;
		}
		finally {
			updateNotification();
		}
	}

	private void resumeDownloads() {
		Logger.debug("resumeDownloads...");
		try {
			this.paused = false;
		}
		finally {
			updateNotification();
		}
	}

	private void startDownloads() {
		Logger.debug("startDownloads...");
		try {
			this.paused = false;
			this.started = true;
			this.startTime = TimeUtils.now();
			// Capacity 10 makes the producer block on put while consumers are busy, so at most ten
			// items wait ahead of the consumers.
			this.queue = new ArrayBlockingQueue<>(10);
			this.producerExecutor = Executors.newSingleThreadExecutor(new PriorityThreadFactory());
			this.producerExecutor.submit(new ProducerTask(0, queue));
			this.consumerExecutor = Executors.newFixedThreadPool(10, new PriorityThreadFactory());
			for (int i = 0; i < 10; i++) {
				this.consumerExecutor.submit(new ConsumerTask(i, queue));
			}
		}
		finally {
			updateNotification();
		}
	}

	/**
	 * shutdown lets running tasks finish; emptying downloads drops the total to 0, so isComplete
	 * stays true and the final notification shows the summary.
	 */
	public void onFinished() {
		Logger.debug("onFinished...");
		try {
			this.downloads.clear();
			this.retryQueue.clear();
			if (this.producerExecutor != null) {
				this.producerExecutor.shutdown();
			}
			if (this.consumerExecutor != null) {
				this.consumerExecutor.shutdown();
			}
		}
		finally {
			updateNotification();
		}
	}

	private void updateNotification() {
		Logger.verbose("postProgressNotification...");

		int total = getTotalCount();
		int progress = succeededCount + failedCount;
		Logger.debug("progress, total: %d, downloads: %d, failures: %d", total, succeededCount, failedCount);

		String title = null;
		String text = null;
		PendingIntent cancelPendingIntent = null;

		NotificationCompat.Builder builder = new NotificationCompat.Builder(AppContextHolder.getContext(), getChannelId())
				.setSmallIcon(DrawableRes.notificationIcon)
				.setPriority(NotificationCompat.PRIORITY_DEFAULT)
				.setCategory(NotificationCompat.CATEGORY_PROGRESS);

		// A zero maximum removes the progress bar from the finished notification.
		if (isComplete()) {
			builder.setProgress(0, 0, false);
		}
		else {
			builder.setProgress(total, progress, false);
		}

		if (isComplete()) {
			title = getString((cancelled ? StringIds.downloadCancelledTitle : StringIds.downloadCompleteTitle));
			text = getString(StringIds.downloadSummaryText, succeededCount, failedCount);
			builder.setContentTitle(title).setContentText(text);
		}
		else {
			if (isPaused()) {
				int flags = 0;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
					flags = PendingIntent.FLAG_IMMUTABLE;
				}
				// Scoped to this package so that only the not-exported cancel receiver registered
				// in onCreate gets the broadcast; FLAG_IMMUTABLE is set from Android 12 onward.
				cancelPendingIntent = PendingIntent.getBroadcast(this, PENDING_INTENT_ID, new Intent(ACTION_CANCEL).setPackage(getPackageName()), flags);
				builder.setContentTitle(getString(StringIds.downloadPausedTitle))
						.setContentText(getString(StringIds.downloadPausedText))
						.addAction(DrawableRes.cancelIcon, getString(StringIds.cancelAction), cancelPendingIntent);
			}
			else {
				// only repost when the progress count has changed
				if (lastNotifiedProgress == progress) {
					return;
				}
				lastNotifiedProgress = progress;

				String eta = getEtaText();
				builder.setContentTitle(getString(StringIds.downloadingTitle));
				// Not complete means progress is below total, so total is at least 1 here; for
				// example progress 3 of total 12 gives 25 percent.
				int percent = (int)(((float)progress / (float)total) * 100f);
				builder.setContentText(getString(StringIds.downloadProgressText, eta, percent));
			}
		}
		NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(NOTIFICATION_ID, builder.build());
	}

	private void createNotificationChannel() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			String channelId = getChannelId();
			NotificationManager notificationManager = getSystemService(NotificationManager.class);
			// An existing channel with this ID is deleted and created again with the settings
			// below.
			NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
			if (channel != null) {
				notificationManager.deleteNotificationChannel(channelId);
			}
			int importance = NotificationManager.IMPORTANCE_DEFAULT;
			channel = new NotificationChannel(channelId, "BaseImage Downloads", importance);
			channel.setDescription("BaseImage download progress");
			// No sound, lights or vibration, so frequent progress reposts stay quiet.
			channel.setSound(null, null);
			channel.enableLights(false);
			channel.enableVibration(false);
			notificationManager.createNotificationChannel(channel);
		}
	}

	private boolean isCellularAllowed() {
		return AppPreferences.instance().getBoolean(PREF_DOWNLOAD_USING_CELLULAR, false);
	}

	/**
	 * The same relative path gives both the remote URL and the file path under the images
	 * directory; every outcome ends in onDownloadSuccess or onDownloadFailed.
	 */
	private void downloadFile(Download d) {
		Logger.debug("downloadFile: %s", d.getPath());
		String filePath = ImagePaths.resolveRelativePath(d.getPath());

		Request request = new Request.Builder().url(filePath).build();
		try {
			Response response = httpClient.newCall(request).execute();
			if (response.isSuccessful()) {
				String saveFilePath = ImagePaths.resolvePath(d.getPath());
				// The whole body is held in memory before it is written to disk.
				byte[] bytes = response.body().bytes();
				int bytesWritten = saveImageToFile(new File(getImageDirectory(), saveFilePath), bytes);
				onDownloadSuccess(d, bytesWritten);
			}
			else {
				Logger.error("Failure: %s, code: %d", response.request().url(), response.code());
				response.close();
				onDownloadFailed(d);
			}
		}
		catch (IOException ioe) {
			Logger.error(ioe, "Exception: %s", ioe.getMessage());
			onDownloadFailed(d);
		}
	}

	private File getImageDirectory() {
		// Large-screen configurations store images on external storage, others on internal
		// storage.
		if (isLargeScreen()) {
			return StorageDirs.getExternalDir(AppContextHolder.getContext(), IMAGES_DIR_NAME);
		}
		return StorageDirs.getInternalDir(AppContextHolder.getContext(), IMAGES_DIR_NAME);
	}

	private int saveImageToFile(File file, byte[] bytes)
	throws IOException {
		Logger.verbose("saveImageToFile: %s", file);
		FileOutputStream out = null;
		try {
			File parentDir = file.getParentFile();
			// Creates any missing parent directories, since resolved paths may contain subfolders.
			if (!parentDir.exists()) {
				parentDir.mkdirs();
			}
			out = new FileOutputStream(file);
			out.write(bytes);
			return bytes.length;
		}
		catch (IOException ioe) {
			Logger.error(ioe, "Error writing image: %s", ioe.getMessage());
			throw ioe;
		}
		finally {
			// Runs on both paths, so the stream is closed even when the write fails.
			IoUtils.close(out);
		}
	}

	private Download getDownloadAt(int index) {
		if (index >= 0 && index < this.downloads.size()) {
			return this.downloads.get(index);
		}
		return null;
	}

	private boolean isLargeScreen() {
		return getResources().getBoolean(ConfigResIds.largeScreen);
	}

	/**
	 * Scales the elapsed time by bytes written so far; for example 4000 ms for 2,000,000 bytes
	 * with a totalSize of 10,000,000 estimates 20,000 ms in total, leaving 16,000 ms. Before the
	 * first success it returns an empty string.
	 */
	private String getEtaText() {
		if (succeededCount > 0) {
			long elapsed = TimeUtils.now() - startTime;
			float msPerByte = (float)elapsed / (float)totalBytes;
			long estimatedTotal = (long)(msPerByte * totalSize);
			long eta = estimatedTotal - elapsed;
			return TimeUtils.formatRemaining(getResources(), eta);
		}
		return "";
	}

	private int getTotalCount() {
		if (downloads != null) {
			return downloads.size();
		}
		return 0;
	}

	/**
	 * Falls back to a fixed prefix when no package name came with the intent.
	 */
	private String getChannelId() {
		if (packageName != null) {
			return packageName + ".channel_downloads";
		}
		return "lucidmobile.service.notifications" + ".channel_downloads";
	}

	/**
	 * Items waiting on the retry queue are not counted yet, so the batch stays open until every
	 * retry has ended in success or final failure.
	 */
	private boolean isComplete() {
		if (cancelled) {
			return true;
		}
		return ((succeededCount + failedCount) >= getTotalCount());
	}

	private boolean isPaused() {
		return paused;
	}

	private void sleep(long milliseconds)
	throws InterruptedException {
		Thread.sleep(milliseconds);
	}

	/**
	 * Hands out the main list in order first, then retries oldest first; null means nothing is
	 * ready yet, and the producer then sleeps and asks again.
	 */
	private synchronized Download takeNextDownload() {
		if (nextIndex < getTotalCount()) {
			Download next = getDownloadAt(nextIndex++);
			Logger.debug("next: %s", next.getPath());
			return next;
		}
		else if (retryQueue.size() > 0) {
			Download d = retryQueue.remove(0);
			d.incrementRetryCount();
			Logger.debug("retry: %s", d.getPath());
			return d;
		}
		return null;
	}

	/**
	 * Synchronized with onDownloadFailed so concurrent consumers neither lose counter updates nor
	 * post notifications at the same time.
	 */
	public synchronized void onDownloadSuccess(Download d, int bytesWritten) {
		Logger.debug("onDownloadSuccess: %s, bytes: %d", d.getPath(), bytesWritten);
		try {
			succeededCount++;
			totalBytes += bytesWritten;
		}
		finally {
			updateNotification();
		}
	}

	public synchronized void onDownloadFailed(Download d) {
		Logger.warn("onDownloadFailed: %s", d.getPath());
		try {
			if (d.getRetryCount() < MAX_RETRY_COUNT) {
				retryQueue.add(d);
			}
			else {
				failedCount++;
			}
		}
		finally {
			updateNotification();
		}
	}

	/**
	 * Called once per batch before any thread starts; startTime is set again when downloads
	 * actually start.
	 */
	private void resetState() {
		this.nextIndex = 0;
		this.succeededCount = 0;
		this.failedCount = 0;
		this.startTime = -1;
		this.totalBytes = 0;
		this.lastNotifiedProgress = -1;
		this.started = false;
		this.paused = false;
		this.finished = false;
		this.cancelled = false;
	}

	/**
	 * Re-checks connectivity when the cellular preference changes, so switching it off while only
	 * on mobile data pauses the batch.
	 */
	private class PreferenceListener
	implements AppPreferences.OnPreferenceChangedListener {

		@Override
		public void onPreferenceChanged(String key) {
			Logger.debug("onPreferenceChanged: %s", key);
			if (PREF_DOWNLOAD_USING_CELLULAR.equals(key)) {
				checkConnectivity();
			}
		}
	}

	/**
	 * Runs on the main thread; checkConnectivity is synchronized because the worker thread also
	 * calls it.
	 */
	private class ConnectivityReceiver
	extends BroadcastReceiver {

		@Override
	    public void onReceive(Context context, Intent intent) {
			Logger.debug("onReceive: %s", intent);
			if (intent != null && intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				checkConnectivity();
	        }
	    }
	}

	private class ProducerTask
	implements Runnable {

		private final BlockingQueue<Download> queue;
		private final int producerIndex;

		public ProducerTask(int index, BlockingQueue<Download> queue) {
			this.producerIndex = index;
			this.queue = queue;
		}

		@Override
		public void run() {
			try {
				// Ends on completion or cancel; while paused it sleeps and takes nothing.
				while (!isComplete()) {
					if (isPaused()) {
						sleep(200);
						continue;
					}
					Download download = takeNextDownload();
					if (download != null) {
						Logger.verbose("producing: %s", download.getPath());
						// Blocks while the queue is full, and the item counts as taken from the
						// moment takeNextDownload returns it.
						queue.put(download);
					}
					else {
						sleep(200);
					}
				}

				// Placed on the queue once, after the loop ends, to start the consumers' shutdown
				// chain.
				queue.put(END_MARKER);
			}
			catch (InterruptedException ie) {
				Logger.error(ie);
			}
		}
	}

	private class ConsumerTask
	implements Runnable {

		private final BlockingQueue<Download> queue;
		private final int consumerIndex;

		public ConsumerTask(int index, BlockingQueue<Download> queue) {
			this.consumerIndex = index;
			this.queue = queue;
		}

		@Override
		public void run() {
			try {
				while (true) {
					Download download = queue.take();
					// Compared by identity, so only the shared sentinel object ends the loop.
					if (download == END_MARKER) {
						break;
					}
					Logger.verbose("consumer[%d] next: %s", consumerIndex, download.getPath());
					downloadFile(download);
				}
				// put the marker back so the other consumers stop too
				queue.add(END_MARKER);
				Logger.debug("consumer[%d] terminating...", consumerIndex);
			}
			catch (InterruptedException ie) {
				Logger.error(ie);
			}
		}
	}

	/**
	 * Threads for both pools run at the highest Java thread priority.
	 */
	private class PriorityThreadFactory
	implements ThreadFactory {

		@Override
		public Thread newThread(Runnable runnable) {
			Thread thread = new Thread(runnable);
			thread.setPriority(Thread.MAX_PRIORITY);
			return thread;
		}
	}
}
