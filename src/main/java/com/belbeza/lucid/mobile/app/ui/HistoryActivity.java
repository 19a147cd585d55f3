/*
 * Screen built in code that lists the current key's saved sessions, newest first, and lets the
 * user save, restore or delete them through HistoryFiles. Deletion goes through a ConfirmDialog
 * whose result comes back in onDialogResult with the name as data. Restoring replays the session
 * in a KeyTask, then ends the activity with the result.
 */
package com.belbeza.lucid.mobile.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.dialog.ConfirmDialog;
import app.eventlog.EventLog;
import app.keymatch.KeyMatcher;
import app.resources.AppContextHolder;
import app.resources.StringIds;
import base.BaseActivity;
import listener.DialogResultListener;
import logging.Logger;
import tasks.KeyTask;
import util.HistoryFiles;

/**
 * The saved sessions of the current key ("_title" names the screen). The button saves the current
 * session; tapping a saved one restores it and returns RESULT_OK with "_restored_session", a long
 * press deletes it once confirmed.
 */
public class HistoryActivity extends BaseActivity implements DialogResultListener {

    /**
     * Request code that marks the delete confirmation in onDialogResult.
     */
    private static final int REQUEST_DELETE = 4001;

    /**
     * Holds the displayed history names. reload refills it after every save or delete, and its
     * items are the names passed to restore and delete.
     */
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        Button saveButton = new Button(this);
        saveButton.setText(StringIds.historySave);
        saveButton.setOnClickListener(view -> saveSession());
        layout.addView(saveButton);

        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> restoreSession(adapter.getItem(position)));
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            confirmDelete(adapter.getItem(position));
            return true;
        });
        layout.addView(list, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        setContentView(layout);

        String title = getIntent().getStringExtra("_title");
        if (title != null) {
            setTitle(title);
        }

        reload();
    }

    private static KeyMatcher keyMatcher() {
        return AppContextHolder.getInstance().getKeyMatcher();
    }

    /** History names start with the current key's name. */
    private static String keyPrefix() {
        return AppContextHolder.getInstance().getCurrentKeyInfo().getName() + "_";
    }

    private void reload() {
        List<String> names = HistoryFiles.listHistoryNames(keyPrefix());
        // Reverse string order puts the newest save first, since names saved here differ only in a
        // fixed-width yyyyMMdd_HHmmss stamp that sorts like time.
        Collections.sort(names, Collections.reverseOrder());
        adapter.clear();
        adapter.addAll(names);
        adapter.notifyDataSetChanged();
    }

    private void saveSession() {
        // Locale.US keeps the stamp's digits and format independent of the device locale. Two
        // saves within the same second get the same name.
        String name = keyPrefix() + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        // A failed write is only logged; the list is reloaded either way.
        if (!HistoryFiles.writeHistory(name, keyMatcher().saveSession())) {
            Logger.warn("cannot save the session as %s", name);
        }
        reload();
    }

    private void confirmDelete(String name) {
        ConfirmDialog dialog = ConfirmDialog.newInstance(REQUEST_DELETE, getString(StringIds.historyDeleteMessage));
        // The name travels in the dialog's arguments under _data and comes back as the data of
        // onDialogResult.
        dialog.getArguments().putSerializable("_data", name);
        dialog.show(getSupportFragmentManager(), "_confirm_dialog");
    }

    @Override
    public void onDialogResult(int request, int result, Serializable data) {
        // Any other request, or a declined dialog, changes nothing.
        if (request == REQUEST_DELETE && result == RESULT_OK) {
            HistoryFiles.deleteHistory(data.toString());
            reload();
        }
    }

    private void restoreSession(String name) {
        final EventLog log = HistoryFiles.readHistory(name);
        if (log == null) {
            Logger.warn("cannot read the session %s", name);
            return;
        }

        // The restore runs inside a KeyTask, and the task's callback receives the result that goes
        // back to the caller under _restored_session.
        KeyTask task = new KeyTask() {
            @Override
            protected void work() {
                keyMatcher().restoreSession(log);
            }
        };
        // The result is set before finish, so the calling activity receives RESULT_OK with the
        // restored session in the returned intent.
        task.setCallback(result -> {
            Intent data = new Intent();
            data.putExtra("_restored_session", result);
            setResult(RESULT_OK, data);
            finish();
        });
        task.execute();
    }
}
