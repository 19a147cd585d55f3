/*
 * Builds the list of image files the key refers to from the entity, feature and state image tables
 * and checks each one against the image directory. It hands the missing ones to DownloadService
 * through the DownloadStore singleton. The downloads list is rebuilt by reload and read by
 * startDownloads and getStatusText. The running flag ties a started run to the onCleared callback,
 * so only a run started here updates the screen.
 */
package com.belbeza.lucid.mobile.app.views.settings.downloads;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;

import com.belbeza.lucid.mobile.app.database.DatabaseHelper;
import com.belbeza.lucid.mobile.app.service.DownloadService;
import com.belbeza.lucid.mobile.app.service.model.Download;
import com.belbeza.lucid.mobile.core.model.Image;

import app.base.BaseActivity;

import app.resources.AppContextHolder;
import app.resources.ConfigResIds;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import app.util.ImagePaths;

import data.DownloadStore;

import platform.AppPreferences;

import storage.StorageDirs;

import util.StringUtils;

import logging.Logger;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The downloads screen that the settings' "group_downloads" row opens (SettingsActivity): lists the
 * key's images with whether each is stored on the device, and starts DownloadService for the ones
 * that are not. A switch allows downloading over mobile data. When the service's run ends (it clears
 * the DownloadStore) the list is read again and the result shown.
 */
public class DownloadsActivity extends BaseActivity implements DownloadStore.OnClearedListener {

    // The action DownloadService handles (its own constant is private).
    private static final String ACTION_DOWNLOAD = "lucidmobile.service.download.action.DOWNLOAD";
    /**
     * Preference key the cellular switch reads and writes; the default is false, so mobile data
     * stays off until the user turns it on.
     */
    private static final String PREF_DOWNLOAD_USING_CELLULAR = "download_using_cellular";
    private static final String IMAGES_DIR_NAME = "images";

    /**
     * Rebuilt in full by reload, in the order entity images, then feature images, then state
     * images.
     */
    private final List<Download> downloads = new ArrayList<>();

    private TextView statusView;
    private ListView listView;
    private Button downloadButton;
    /**
     * True from a started run until onCleared handles its end, so a clear this screen did not
     * start is ignored.
     */
    private boolean running;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityDownloads);

        setSupportActionBar(findViewById(ViewIds.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
        String title = getIntent().getStringExtra("_title");
        setTitle(StringUtils.isNullOrBlank(title) ? getString(StringIds.downloadsTitle) : title);

        statusView = findViewById(ViewIds.downloadsStatus);
        listView = findViewById(ViewIds.downloadsList);
        downloadButton = findViewById(ViewIds.downloadButton);
        downloadButton.setOnClickListener(view -> startDownloads());

        SwitchCompat cellularToggle = findViewById(ViewIds.cellularToggle);
        cellularToggle.setChecked(AppPreferences.instance().getBoolean(PREF_DOWNLOAD_USING_CELLULAR, false));
        // Written on every change, so the choice holds even if the screen closes before any
        // download starts.
        cellularToggle.setOnCheckedChangeListener((button, checked) ->
                AppPreferences.instance().setBoolean(PREF_DOWNLOAD_USING_CELLULAR, checked));

        // reload must run before the status line is set, since getStatusText counts the list that
        // reload fills.
        DownloadStore.instance().addListener(this);
        reload();
        statusView.setText(getStatusText(StringIds.downloadsStoredCount));
    }

    @Override
    protected void onDestroy() {
        // Unregisters so that onCleared no longer arrives once the activity is gone.
        DownloadStore.instance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Called on the service's thread when its run has ended. */
    @Override
    public void onCleared() {
        // Views may only be touched on the UI thread, hence the post; the running check and reset
        // happen there too, so each started run is handled once.
        runOnUiThread(() -> {
            if (!running) {
                return;
            }
            running = false;
            reload();
            statusView.setText(getStatusText(StringIds.downloadsFinished));
            downloadButton.setEnabled(true);
        });
    }

    private void startDownloads() {
        // Only items that isStored rejects are sent, and totalSize sums their file sizes: missing
        // files of 1200 and 800 give 2000.
        List<Download> pending = new ArrayList<>();
        long totalSize = 0;
        for (Download download : downloads) {
            if (!isStored(download)) {
                pending.add(download);
                totalSize += download.getFileSize();
            }
        }
        Logger.d("startDownloads: %d of %d", pending.size(), downloads.size());
        // With everything already stored, the service is not started and running stays false.
        if (pending.isEmpty()) {
            statusView.setText(getString(StringIds.downloadsNothingToDo));
            return;
        }

        // The store is filled before the intent goes out, and the button stays disabled until
        // onCleared, so a second tap cannot start an overlapping run.
        DownloadStore.instance().set(pending, totalSize);
        running = true;
        downloadButton.setEnabled(false);
        statusView.setText(getString(StringIds.downloadsRunning, pending.size()));

        Intent intent = new Intent(this, DownloadService.class)
                .setAction(ACTION_DOWNLOAD)
                .putExtra(Intent.EXTRA_PACKAGE_NAME, getPackageName());
        startService(intent);
    }

    /** The key's images (entities, features, states), each once, with whether it is stored. */
    private void reload() {
        downloads.clear();
        // LinkedHashSet drops a Download equal to one already found while keeping first-seen
        // order.
        Set<Download> found = new LinkedHashSet<>();
        DatabaseHelper helper = AppContextHolder.getInstance().getDatabaseHelper();
        try {
            addImages(found, helper.getEntityImageDao().queryForAll());
            addImages(found, helper.getFeatureImageDao().queryForAll());
            addImages(found, helper.getStateImageDao().queryForAll());
        }
        catch (SQLException e) {
            // A failing query leaves the images read before it in the set, later tables are
            // skipped, and the list shows what was found.
            Logger.error(e, "reading the key's images: %s", e.getMessage());
        }
        downloads.addAll(found);

        List<String> rows = new ArrayList<>();
        for (Download download : downloads) {
            rows.add(getString(isStored(download) ? StringIds.downloadStoredRow : StringIds.downloadMissingRow,
                    download.getPath()));
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    private static void addImages(Set<Download> found, List<? extends Image> images) {
        for (Image image : images) {
            // Images with a null or blank filename are left out, so they are neither counted nor
            // downloaded.
            if (!StringUtils.isNullOrBlank(image.getFilename())) {
                // The gallery's path for the image (GalleryImageMapper), which ImageLoader looks up.
                found.add(new Download(ImagePaths.getImagePath(image.getFilename()), image.getSize()));
            }
        }
    }

    private String getStatusText(int format) {
        int stored = 0;
        for (Download download : downloads) {
            if (isStored(download)) {
                stored++;
            }
        }
        // The format gets the stored count and then the total, so 3 of 5 stored passes 3 and 5.
        return getString(format, stored, downloads.size());
    }

    /**
     * Stored as ImageLoader finds a downloaded file: under the "images" dir, at the resolved path,
     * with the exact size when the key gives one.
     */
    private boolean isStored(Download download) {
        // Example: a download of size 2048 counts only if a file exists there with length exactly
        // 2048; a size of 0 or less accepts any length.
        File file = new File(getImageDirectory(), ImagePaths.resolvePath(download.getPath()));
        if (!file.isFile()) {
            return false;
        }
        return download.getFileSize() <= 0 || file.length() == download.getFileSize();
    }

    // The same choice as DownloadService's.
    private File getImageDirectory() {
        // Large screens (ConfigResIds.largeScreen true) use external storage and others internal,
        // both under the dir named by IMAGES_DIR_NAME.
        if (getResources().getBoolean(ConfigResIds.largeScreen)) {
            return StorageDirs.getExternalDir(AppContextHolder.getContext(), IMAGES_DIR_NAME);
        }
        return StorageDirs.getInternalDir(AppContextHolder.getContext(), IMAGES_DIR_NAME);
    }
}
