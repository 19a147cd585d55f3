package com.belbeza.lucid.mobile.app.views.settings.downloads;

import app.base.BaseActivity;

/**
 * The downloads screen that the settings' "group_downloads" row opens (SettingsActivity). Its
 * content (the key images to store, DownloadService) is not built yet; the row stays hidden while
 * the bool enableDownloads is false.
 */
public class DownloadsActivity extends BaseActivity {
}
