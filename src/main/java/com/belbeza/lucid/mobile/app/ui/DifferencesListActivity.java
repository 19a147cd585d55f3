/*
 * Lets the user pick entities from a list and opens a comparison screen for the features that
 * differ among them. onCreate loads entities into EntityListAdapter behind a multi-choice
 * ListView. Each row tap syncs selectedIds with the list's checked positions and refreshes the
 * button label. The calculate button runs LoadDifferencesTask, which shows a progress dialog,
 * computes differing feature IDs off the main thread, then dismisses the dialog and hands the
 * outcome to onDifferences. That either shows an error dialog or starts DifferencesActivity with
 * sorted entity IDs and the feature IDs. A help prompt can appear at start, and its opt-out is
 * stored in settings.
 */
package com.belbeza.lucid.mobile.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import app.dialog.AlertDialog;
import app.dialog.CheckBoxDialog;
import app.dialog.ProgressDialog;
import app.resources.AppConfig;
import app.resources.AppContextHolder;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;
import app.util.TextFormatter;

import com.belbeza.lucid.mobile.core.model.Entity;

import base.BaseActivity;

import settings.SettingsStore;

import listener.DialogResultListener;

import util.AppLogger;
import util.StringUtils;

import logging.Logger;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DifferencesListActivity extends BaseActivity implements DialogResultListener {

    private final String logTag = DifferencesListActivity.class.getSimpleName();
    /**
     * Toolbar title: the intent's "_title" extra, or the default differences title when that is
     * null or blank.
     */
    private CharSequence titleText;
    private ListView listView;
    private EntityListAdapter adapter;
    private Button calculateButton;
    /**
     * IDs of the checked rows, kept equal to the ListView's checked positions by onListItemClick
     * and onRestoreInstanceState; being a set, re-adding an ID changes nothing. It is created in
     * onCreate after the listeners are attached, which works because they only fire on later user
     * input.
     */
    private Set<Integer> selectedIds;

    /**
     * Shows the message in a one-button alert under the differences title; used for validation and
     * calculation failures alike.
     */
    private void showError(String message) {
        Logger.debug("showError: %s", message);

        Bundle args = new Bundle();
        args.putString("_title", getString(StringIds.differencesTitle));
        args.putString("_message", message);
        args.putString("_positive_text", getString(StringIds.okButton));

        AlertDialog alertDialog = new AlertDialog();
        alertDialog.setArguments(args);
        alertDialog.show(getSupportFragmentManager(), "_error_dialog");
    }

    private void updateButtonText(int selectionCount) {
        AppLogger.debug(logTag, "updateButtonText, count: " + selectionCount);

        // The count appears only for a proper subset of two or more rows: with 5 rows, 3 selected
        // gives the counted label, while 1 or all 5 selected gives the plain label, since both of
        // those cases end up comparing every listed entity.
        boolean validSelection = selectionCount > 1 && selectionCount < adapter.getCount();
        if (validSelection) {
            calculateButton.setText(getString(StringIds.calculateDifferencesCount, selectionCount));
        } else {
            calculateButton.setText(StringIds.calculateDifferences);
        }
    }

    /**
     * Computes the differing feature IDs for selectedIds on a background thread, bracketed by a
     * progress dialog on the UI thread. The caller must assign selectedIds before execute;
     * differences is written in doInBackground and read in onPostExecute.
     */
    private class LoadDifferencesTask extends AsyncTask<Void, Void, Boolean> {

        private final Object lock = new Object();
        private Context context;
        private boolean finished;
        /**
         * The task's own set of IDs to compare, separate from the activity's live selection.
         */
        private Set<Integer> selectedIds;
        private List<Integer> differences;

        public LoadDifferencesTask(Context context) {
            this.context = context;
        }

        /**
         * Any exception from the calculator is logged and turned into false, leaving differences
         * unset, so a failure reaches the UI as a false result.
         */
        private Boolean computeDifferences() {
            try {
                differences = AppContextHolder.getInstance().getCalculator().getDifferences(selectedIds);
            } catch (Exception e) {
                AppLogger.error(logTag, "Exception: " + e.getMessage(), e);
                return false;
            }

            return true;
        }

        /**
         * Finds the dialog by the tag showProgressDialog used and does nothing if it is not found.
         */
        private void dismissProgressDialog() {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("_progress_dialog");
            if (fragment != null) {
                ProgressDialog progressDialog = (ProgressDialog) fragment;
                progressDialog.dismiss();
            }
        }

        /**
         * Sets the finished flag and dismisses the dialog under the lock, then forwards to the
         * activity; both the success and the cancel path end here.
         */
        private void notifyResult(Boolean result, List<Integer> differences) {
            Logger.debug("onResult: %b", result);

            synchronized (lock) {
                finished = true;
                dismissProgressDialog();
            }

            onDifferences(result, differences);
        }

        private void showProgressDialog(String message) {
            Logger.debug("showProgressDialog: %s", message);

            Bundle args = new Bundle();
            String title = getString(StringIds.progressTitle);
            args.putString("_title", title);
            args.putString("_message", message);

            ProgressDialog progressDialog = new ProgressDialog();
            progressDialog.setArguments(args);
            progressDialog.show(getSupportFragmentManager(), "_progress_dialog");
        }

        @Override
        protected Boolean doInBackground(Void... args) {
            return computeDifferences();
        }

        /**
         * On cancel the result is reported as failure with no list; onDifferences never reads the
         * list when the result is false.
         */
        @Override
        protected void onCancelled(Boolean result) {
            AppLogger.debug(logTag, "onCancelled...");

            notifyResult(false, null);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            AppLogger.debug(logTag, "onPostExecute...");

            notifyResult(result, differences);
        }

        /**
         * Runs on the UI thread before doInBackground, so the dialog is up while the calculation
         * runs.
         */
        @Override
        protected void onPreExecute() {
            String message = getString(StringIds.calculatingDifferences);
            showProgressDialog(message);
        }
    }

    /**
     * Binds entities to rows. A null list counts as empty, and item IDs are the entities' own IDs,
     * which the selection logic relies on.
     */
    public class EntityListAdapter extends BaseAdapter {

        private List<Entity> entities;
        private LayoutInflater inflater;

        public EntityListAdapter(Context context) {
            inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        private void bindView(View view, Entity entity) {
            TextView nameView = view.findViewById(ViewIds.nameText);
            TextView otherNameView = view.findViewById(ViewIds.otherNameText);

            // Name precedence: a non-empty formatted name is rendered as HTML; otherwise the plain
            // name is used, passed through TextFormatter when name formatting is enabled.
            CharSequence name = StringUtils.hasText(entity.getFormattedName())
                    ? Html.fromHtml(entity.getFormattedName())
                    : AppConfig.isNameFormatEnabled()
                        ? TextFormatter.formatText(entity.getName())
                        : entity.getName();
            nameView.setText(name);

            int otherNameVisibility;
            if (StringUtils.isNotBlank(entity.getOtherName())) {
                otherNameVisibility = View.VISIBLE;
                CharSequence otherName = AppConfig.isOtherNameFormatEnabled()
                        ? TextFormatter.formatText(entity.getOtherName())
                        : entity.getOtherName();
                otherNameView.setText(otherName);
            } else {
                otherNameVisibility = View.GONE;
            }
            // Visibility is set on every bind because rows are recycled; a row that last showed an
            // other name would otherwise keep showing it.
            otherNameView.setVisibility(otherNameVisibility);
        }

        private View createView(ViewGroup parent) {
            return inflater.inflate(LayoutIds.layoutEntityItem, parent, false);
        }

        public void setEntities(List<Entity> entities) {
            this.entities = entities;
        }

        @Override
        public int getCount() {
            return entities != null ? entities.size() : 0;
        }

        @Override
        public Object getItem(int index) {
            // Out-of-range positions give null here and ID 0 below rather than throwing.
            return index >= 0 && index < getCount() ? entities.get(index) : null;
        }

        @Override
        public long getItemId(int index) {
            return index >= 0 && index < getCount() ? entities.get(index).getId() : 0;
        }

        @Override
        public View getView(int index, View view, ViewGroup parent) {
            View rowView = view;
            if (rowView == null) {
                rowView = createView(parent);
            }

            // Indexes entities directly; ListView only asks for positions below getCount.
            bindView(rowView, entities.get(index));
            return rowView;
        }
    }

    /**
     * Fetches entities for the IDs the key matcher provides, with byte argument 0. An SQLException
     * is dropped and null returned, which the adapter shows as an empty list.
     */
    private List<Entity> loadEntities() {
        Set<Integer> entityIds = getKeyMatcher().getEntityIds();
        List<Entity> entities = null;
        try {
            entities = getDatabase().getEntityDao().getEntities(entityIds, (byte) 0);
        } catch (SQLException e) {
        }
        return entities;
    }

    private Set<Integer> getSelectedEntityIds() {
        Set<Integer> ids;
        // Fewer than two picks means the whole list is compared: with 4 rows and 1 pick, all 4 IDs
        // are returned. The selection is copied, so later taps do not change the set handed to the
        // task.
        if (selectedIds.size() >= 2) {
            ids = new HashSet<>(selectedIds);
        } else {
            // the listed (type 0) entities: the data source also holds group entities
            ids = new HashSet<>();
            for (int i = 0; i < adapter.getCount(); i++) {
                ids.add((int) adapter.getItemId(i));
            }
        }
        return ids;
    }

    private void onCalculateClicked(View view) {
        if (view.getId() == ViewIds.calculateButton) {
            AppLogger.debug(logTag, "calculate differences...");

            // Fails only when neither the selection nor the whole list can supply two entities;
            // for example 0 picks from 3 rows passes and compares all 3.
            if (selectedIds.size() < 2 && adapter.getCount() < 2) {
                showError(getString(StringIds.errorTooFewEntities));
                return;
            }

            LoadDifferencesTask task = new LoadDifferencesTask(this);
            // Must be set before execute, as doInBackground reads it.
            task.selectedIds = getSelectedEntityIds();
            task.execute();
        }
    }

    /**
     * Runs on the UI thread after the task ends. A successful but empty result shows its own
     * error; otherwise both lists travel to DifferencesActivity as integer array list extras.
     */
    private void onDifferences(Boolean result, List<Integer> differences) {
        AppLogger.debug(logTag, "onDifferences, result: " + result);
        if (result) {
            if (differences.size() == 0) {
                showError(getString(StringIds.errorNoDifferences));
                return;
            }

            List<Integer> entityIds = new ArrayList();
            // Entity IDs are recomputed from the current selection and sorted ascending, so {9, 2,
            // 5} becomes [2, 5, 9].
            entityIds.addAll(getSelectedEntityIds());
            Collections.sort(entityIds);

            AppLogger.debug(logTag, "entities: " + entityIds);

            List<Integer> featureIds = new ArrayList();
            featureIds.addAll(differences);

            AppLogger.debug(logTag, "features: " + featureIds);

            Intent intent = new Intent(this, DifferencesActivity.class);
            String title = getString(StringIds.differencesTitle);
            intent.putExtra("_title", title);
            // The casts hold because both lists were created as ArrayList just above.
            intent.putIntegerArrayListExtra("_entities", (ArrayList<Integer>) entityIds);
            intent.putIntegerArrayListExtra("_features", (ArrayList<Integer>) featureIds);
            startActivity(intent);
        } else {
            showError(getString(StringIds.errorDifferences));
        }
    }

    private void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppLogger.debug(logTag, "onListItemClick, position: " + position + ", id: " + id);

        // In multiple-choice mode the ListView toggles the row's checked state before calling this
        // listener, so the state read here is the new one.
        int itemId = (int) adapter.getItemId(position);
        SparseBooleanArray selectedItems = listView.getCheckedItemPositions();
        boolean selected = selectedItems.get(position);
        if (selected) {
            selectedIds.add(itemId);
        } else {
            selectedIds.remove(itemId);
        }

        updateButtonText(selectedIds.size());
    }

    private boolean onListItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        AppLogger.debug(logTag, "onListItemClick, position: " + position + ", id: " + id);

        // Returning true consumes the long press, so it does not also count as a click.
        return true;
    }

    /**
     * Shows the help dialog unless the user has opted out. It cannot be cancelled, so it closes
     * through its button, whose result arrives in onDialogResult with request code 1007.
     */
    public void showHelpPrompt() {
        SettingsStore settingsStore = SettingsStore.getInstance();
        if (!settingsStore.getBoolean("hide_differences_message")) {
            Bundle args = new Bundle();
            args.putInt("_request_code", 1007);
            String title = getString(StringIds.differencesTitle);
            args.putString("_title", title);
            String message = getString(StringIds.differencesMessage);
            args.putString("_message", message);
            String message2 = getString(StringIds.differencesMessage2);
            args.putString("_message_2", message2);
            args.putString("_positive_text", getString(StringIds.okButton));
            args.putString("_checkbox", getString(StringIds.dontShowAgain));
            args.putBoolean("_cancelable", false);

            CheckBoxDialog promptDialog = new CheckBoxDialog();
            promptDialog.setArguments(args);
            promptDialog.show(getSupportFragmentManager(), "_prompt_dialog");
        }
    }

    /** The list brings back its checked rows after a rotation; the selection follows them. */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        SparseBooleanArray checkedItems = listView.getCheckedItemPositions();
        // Keys are list positions and values can be false for rows that were unchecked, so only
        // true entries are added.
        for (int i = 0; i < checkedItems.size(); i++) {
            if (checkedItems.valueAt(i)) {
                selectedIds.add((int) adapter.getItemId(checkedItems.keyAt(i)));
            }
        }
        updateButtonText(selectedIds.size());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.layoutDifferences);

        titleText = getIntent().getExtras().getString("_title");
        if (StringUtils.isNullOrBlank(titleText)) {
            titleText = getResources().getString(StringIds.differencesTitle);
        }

        // The adapter is filled synchronously from the database before the list is attached.
        adapter = new EntityListAdapter(this);
        adapter.setEntities(loadEntities());

        listView = findViewById(ViewIds.entityList);
        listView.setAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setEmptyView(findViewById(ViewIds.emptyView));
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return onListItemLongClick(parent, view, position, id);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onListItemClick(parent, view, position, id);
            }
        });

        calculateButton = findViewById(ViewIds.calculateButton);
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCalculateClicked(view);
            }
        });

        // onRestoreInstanceState runs after onCreate, so the set exists when the restored checks
        // are copied in.
        selectedIds = new HashSet();

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle(titleText);

        // The extra is removed after reading, so a recreated activity, which gets the same intent
        // back, does not show the prompt again.
        boolean showHelp = getIntent().getBooleanExtra("_help_on_start", false);
        if (showHelp) {
            getIntent().removeExtra("_help_on_start");
            if (AppConfig.isHintsEnabled()) {
                showHelpPrompt();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Only request 1007 with an OK result is handled. The extras' string form goes through
     * Boolean.parseBoolean, so only "true" in any letter case sets the opt-out; null or anything
     * else leaves the setting as it is.
     */
    @Override
    public void onDialogResult(int requestCode, int resultCode, Serializable extras) {
        Logger.debug("onDialogResult, requestCode: %d, resultCode: %d", requestCode, resultCode);

        if (requestCode == 1007 && resultCode == Activity.RESULT_OK) {
            boolean dontShowAgain = false;
            if (extras != null) {
                dontShowAgain = Boolean.parseBoolean(extras.toString());
            }
            if (dontShowAgain) {
                SettingsStore settingsStore = SettingsStore.getInstance();
                settingsStore.setBoolean("hide_differences_message", true);
            }
        }
    }
}
