/*
 * Shows a two-level settings list in a RecyclerView. The top level offers action rows that open
 * the options group in place or open the downloads screen. The options group lists toggles, an
 * optional matching-type choice and a reset action. Clicks reach onViewClicked through the
 * adapter's listener and are dispatched by row view type (1 action, 2 choice, 3 toggle) to
 * handlers that update the shared app settings, persist the value in SettingsStore and refresh the
 * row. The matching-type choice goes through a confirm dialog whose answer returns in
 * onDialogResult, and a change to an option sets a result asking the caller to restart.
 */
package com.belbeza.lucid.mobile.app.views.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbeza.lucid.mobile.app.views.settings.adapter.SettingsAdapter;
import com.belbeza.lucid.mobile.app.views.settings.downloads.DownloadsActivity;
import com.belbeza.lucid.mobile.app.views.settings.model.SettingsItem;

import app.dialog.ConfirmDialog;

import app.resources.AppContextHolder;
import app.resources.ConfigResIds;
import app.resources.DefaultSettings;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import app.util.ResourceUtils;
import app.util.ViewHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import util.StringUtils;

import callbacks.ActivityCallbacks;
import listener.DialogResultListener;

import app.base.BaseActivity;

import settings.AppSettings;
import settings.SettingsStore;

import logging.Logger;

public class SettingsActivity extends BaseActivity implements DialogResultListener, ActivityCallbacks {
    /**
     * Title shown at the top level; while a group is open, the group's own title replaces it.
     */
    private String title;

    /**
     * Key of the open group, or null at the top level. reloadItems, openSettingsGroup and
     * onBackPressed branch on it.
     */
    private String group;
    /**
     * Gates the matching-type choice in both reloadItems and resetDefaults. It starts false, and
     * no code in this class sets it.
     */
    private boolean showMatchingType = false;

    private SettingsAdapter adapter;

    @BindView
    Toolbar mToolbar;
    @BindView
    RecyclerView mRecyclerView;
    @BindView
    ViewGroup mContainer;

    /**
     * The list is rebuilt before the title is set. A null group restores the top-level title;
     * otherwise the title comes from the string resource settings_<group>_name, for example
     * settings_group_key_options_name.
     */
    private void openSettingsGroup(final String group) {
        Logger.d("openSettingsWithGroup: %s", group);
        this.group = group;
        reloadItems();

        String title = this.title;
        if (group != null) {
            final String key = "settings_" + group + "_name";
            title = ResourceUtils.getStringByName(key);
        }

        setTitle(title);
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeButtonEnabled(true);
        }
    }

    /**
     * Keys that are missing or that are not choice rows (view type 2) are ignored. For the
     * matching type, any value other than 1 is applied as 0, and a restart is requested only when
     * that differs from the current type.
     */
    private void updateChoiceItem(String key, int value) {
        Logger.d("updateChoiceItem: %s, value: %d", key, value);
        SettingsItem settingChoiceItem = adapter.getItemByKey(key);
        if (settingChoiceItem == null || settingChoiceItem.getViewType() != 2) {
            return;
        }

        settingChoiceItem.setValue(value);
        if (settingChoiceItem.getKey().equals("key_matching_type")) {
            final int type = (value == 1) ? 1 : 0;
            if (type != AppContextHolder.getInstance().getSettings().getMatchingType()) {
                setNeedsRestart();
            }
            AppContextHolder.getInstance().getSettings().setMatchingType(type);
        }

        // The raw value, not the clamped type, is what gets persisted under the key.
        SettingsStore.putInt(key, value);
    }

    /**
     * Items are added in the order they appear as rows. The downloads entry appears only when the
     * enableDownloads config flag is on.
     */
    private void reloadItems() {
        List<SettingsItem> items = new ArrayList<>();
        // A null group fails this comparison, so it selects the top-level list.
        if ("group_key_options".equalsIgnoreCase(group)) {
            items.add(createToggleItem("key_allow_misints", AppContextHolder.getInstance().getSettings().isAllowMisints()));
            items.add(createToggleItem("key_retain_uncerts", AppContextHolder.getInstance().getSettings().isRetainUncerts()));
            if (showMatchingType) {
                items.add(createChoiceItem("key_matching_type", AppContextHolder.getInstance().getSettings().getMatchingType()));
            }
            items.add(createActionItem("key_reset_defaults"));
        }
        else {
            items.add(createActionItem("group_key_options"));
            if (ResourceUtils.getBoolean(ConfigResIds.enableDownloads)) {
                items.add(createActionItem("group_downloads"));
            }
        }

        adapter.setItems(items);
    }

    /**
     * Each option is compared with its default before anything is written, so a restart is
     * requested only when a value actually changes. Each option then gets its default in the
     * settings and in its row, and its stored value is cleared so the default applies on the next
     * load.
     */
    public void resetDefaults() {
        DefaultSettings defSettings = AppContextHolder.getInstance().getSettings().getDefaults();
        AppSettings current = AppContextHolder.getInstance().getSettings();
        if (current.isAllowMisints() != defSettings.isAllowMisints() || current.isRetainUncerts() != defSettings.isRetainUncerts()
                || (showMatchingType && current.getMatchingType() != defSettings.getMatchingType())) {
            setNeedsRestart();
        }
        AppContextHolder.getInstance().getSettings().setAllowMisints(defSettings.isAllowMisints());
        adapter.getItemByKey("key_allow_misints").setValue(defSettings.isAllowMisints() ? 1 : 0);
        SettingsStore.clear("key_allow_misints");

        AppContextHolder.getInstance().getSettings().setRetainUncerts(defSettings.isRetainUncerts());
        adapter.getItemByKey("key_retain_uncerts").setValue(defSettings.isRetainUncerts() ? 1 : 0);
        SettingsStore.clear("key_retain_uncerts");

        if (showMatchingType) {
            AppContextHolder.getInstance().getSettings().setMatchingType(defSettings.getMatchingType());
            adapter.getItemByKey("key_matching_type").setValue(defSettings.getMatchingType());
            SettingsStore.clear("key_matching_type");
        }

        // Every row is marked changed, since any of them may have been reset.
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
    }

    /** The main screen restarts the key when it gets this result (a key option changed). */
    private void setNeedsRestart() {
        setResult(RESULT_OK, new Intent().putExtra("_result_needs_restart", true));
    }

    public void openDownloads() {
        Logger.d("openDownloads...");
        startActivity(new Intent(this, DownloadsActivity.class));
    }

    /**
     * View type 1 marks an action row. The name and hint come from the string resources
     * settings_<key>_name and settings_<key>_hint.
     */
    private SettingsItem createActionItem(final String key) {
        SettingsItem item = new SettingsItem(key);
        item.setViewType(1);

        final String namePrefix = "settings_" + key;
        item.setName(ResourceUtils.getStringByName(namePrefix + "_name"));
        item.setHint(ResourceUtils.getStringByName(namePrefix + "_hint"));

        return item;
    }

    /**
     * View type 2 marks a choice row holding an int value; the name and hint are looked up the
     * same way as for action rows.
     */
    private SettingsItem createChoiceItem(final String key, final int value) {
        SettingsItem item = new SettingsItem(key);
        item.setViewType(2);
        item.setValue(value);

        final String namePrefix = "settings_" + key;
        item.setName(ResourceUtils.getStringByName(namePrefix + "_name"));
        item.setHint(ResourceUtils.getStringByName(namePrefix + "_hint"));

        return item;
    }

    /**
     * View type 3 marks a toggle row, storing on as 1 and off as 0.
     */
    private SettingsItem createToggleItem(final String key, final boolean on) {
        SettingsItem item = new SettingsItem(key);
        item.setViewType(3);
        item.setValue(on ? 1 : 0);

        final String namePrefix = "settings_" + key;
        item.setName(ResourceUtils.getStringByName(namePrefix + "_name"));
        item.setHint(ResourceUtils.getStringByName(namePrefix + "_hint"));

        return item;
    }

    private void handleItemAction(SettingsItem item) {
        Logger.d("onActionItemSelected: %s", item.getKey());
        // Keys starting with group_ navigate: group_downloads opens another activity, and any
        // other group key opens in place. Among the remaining keys, only key_reset_defaults has an
        // action.
        if (item.getKey().startsWith("group_")) {
            if (item.getKey().equalsIgnoreCase("group_downloads")) {
                openDownloads();
            }
            else {
                openSettingsGroup(item.getKey());
            }
        }
        else if (item.getKey().equalsIgnoreCase("key_reset_defaults")) {
            resetDefaults();
        }
    }

    private void handleChoiceItem(SettingsItem item) {
        Logger.d("onChoiceItemSelected: %s", item.getKey());
        // Only the matching type has a choice handler, and its new value is decided by the answer
        // to the confirm dialog, not here.
        if (item.getKey().equals("key_matching_type")) {
            showConfirmDialog(item);
        }
    }

    private void handleToggleItem(SettingsItem item, boolean fromToggle) {
        Logger.d("onToggleItemSelected: %s", item.getKey());
        // Flips the row's value: 1 becomes 0, and any other value becomes 1.
        final int value = (item.getValue() == 1) ? 0 : 1;
        item.setValue(value);

        if (item.getKey().equals("key_allow_misints")) {
            AppContextHolder.getInstance().getSettings().setAllowMisints(value != 0);
        }
        else if (item.getKey().equals("key_retain_uncerts")) {
            AppContextHolder.getInstance().getSettings().setRetainUncerts(value != 0);
        }

        // A restart is requested on every toggle, whichever key it belongs to.
        setNeedsRestart();
        // Toggles are persisted as booleans, while choice rows are persisted as ints.
        SettingsStore.putBoolean(item.getKey(), value != 0);
    }

    private void showConfirmDialog(SettingsItem item) {
        String dialogTitle = getString(StringIds.confirmTitle);
        // Request code 1008 routes the answer to onDialogResult. The item key travels as the
        // dialog's _data so the result knows which row to update, and the dialog is made
        // non-cancelable.
        ConfirmDialog confirmDialog = ConfirmDialog.newInstance(1008, getString(StringIds.confirmMessage));
        confirmDialog.getArguments().putString("_title", dialogTitle);
        confirmDialog.getArguments().putBoolean("_cancelable", false);
        confirmDialog.getArguments().putSerializable("_data", item.getKey());
        confirmDialog.getArguments().putString("_positive_text", getString(StringIds.confirmPositive));
        confirmDialog.getArguments().putString("_negative_text", getString(StringIds.confirmNegative));
        confirmDialog.show(getSupportFragmentManager(), "_confirm_dialog");
    }

    //--------------------------------------------------- Overrides -----------------------------------------------------

    @Override
    public void onBackPressed() {
        //If in a group, go back to the top level
        if (group != null) {
            // Back from a group returns to the top-level list instead of leaving the screen.
            openSettingsGroup(null);
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activitySettings);
        ButterKnife.bind(this);

        // A caller may pass its own title and a group to open directly. A blank or missing title
        // falls back to the default settings title.
        title = getIntent().getStringExtra("_title");
        if (StringUtils.isNullOrBlank(title)) {
            title = getString(StringIds.settingsTitle);
        }
        group = getIntent().getStringExtra("_settings_group");

        adapter = new SettingsAdapter(this);
        adapter.setListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        // The adapter must already be attached, because reloadItems hands it the items.
        reloadItems();
        setupToolbar();
        setTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        Logger.info("onOptionsItemSelected, itemId: %d", itemId);
        // The toolbar's up button behaves like back, so it also leaves an open group first.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewClicked(View view) {
        Logger.d("onViewClicked...");
        // A click on a row container is dispatched by view type, while a click on a toggle widget
        // is handled only for toggle rows.
        if (view.getId() == ViewIds.container) {
            String key = ViewHelper.getStringTag(view, ViewIds.itemKey);
            SettingsItem item = adapter.getItemByKey(key);
            if (item.getViewType() == 1) {
                handleItemAction(item);
            }
            else if (item.getViewType() == 2) {
                handleChoiceItem(item);
            }
            else if (item.getViewType() == 3) {
                handleToggleItem(item, false);

                final int itemPos = ViewHelper.getIntTag(view, ViewIds.itemPosition);
                // The row position is read from the view's tag so that only that row is redrawn.
                // Only this container branch refreshes the row after a toggle.
                adapter.notifyItemChanged(itemPos);
            }
        }
        else if (view.getId() == ViewIds.toggle) {
            String key = ViewHelper.getStringTag(view, ViewIds.itemKey);
            SettingsItem item = adapter.getItemByKey(key);
            if (item.getViewType() == 3) {
                handleToggleItem(item, true);
            }
        }
    }

    @Override
    public void onDialogResult(int request, int result, Serializable data) {
        Logger.d("onDialogResult, request: %d, result: %d", request, result);
        // A positive answer sets the choice to 1, and any other result sets it to 0. The row is
        // refreshed only if its key is still found in the list.
        if (request == 1008) {
            final String key = data.toString();
            updateChoiceItem(key, result == Activity.RESULT_OK ? 1 : 0);

            int pos = adapter.getPositionByKey(key);
            if (pos >= 0) {
                adapter.notifyItemChanged(pos);
            }
        }
    }

}
