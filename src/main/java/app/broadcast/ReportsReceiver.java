/*
 * Listens on the local broadcast bus for three actions, whose names come from string resources,
 * and turns them into screens. Entity-action broadcasts are handed to EntityIntents to report or
 * share the given entity. Any other matched broadcast opens SubmissionsActivity: as the post form
 * when its "_action" extra is the submit-report string, and as the list otherwise. register must
 * run before these broadcasts are sent, or they are not received.
 */
package app.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.belbeza.lucid.mobile.app.views.submissions.ui.SubmissionsActivity;

import app.intent.EntityIntents;
import app.resources.StringIds;

/**
 * Turns the app's report broadcasts into the submissions screens: a report on an entity opens the
 * post form (extras passed on, "_action" = "_post"), viewing the reports opens the list. The entity
 * options' actions ("_action" report or share, "_item_id") report or share that entity.
 */
public class ReportsReceiver extends BroadcastReceiver {

    /** Listens app-wide for the local report broadcasts. */
    public static void register(Context context) {
        IntentFilter filter = new IntentFilter(context.getString(StringIds.report_broadcast_action));
        filter.addAction(context.getString(StringIds.REPORTS_BROADCAST_ACTION));
        filter.addAction(context.getString(StringIds.entityActionBroadcast));
        LocalBroadcastManager.getInstance(context).registerReceiver(new ReportsReceiver(), filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context.getString(StringIds.entityActionBroadcast).equals(intent.getAction())) {
            // A missing "_item_id" gives -1, which is passed on unchanged; an unknown "_action"
            // does nothing.
            int itemId = intent.getIntExtra("_item_id", -1);
            if ("report".equals(intent.getStringExtra("_action"))) {
                EntityIntents.submitReport(context, itemId);
            } else if ("share".equals(intent.getStringExtra("_action"))) {
                EntityIntents.shareEntity(context, itemId);
            }
            return;
        }
        Intent start = new Intent(context, SubmissionsActivity.class);
        // NEW_TASK is required because the receiving context need not be an activity.
        start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (context.getString(StringIds.submit_report_action).equals(intent.getStringExtra("_action"))) {
            if (intent.getExtras() != null) {
                // The incoming extras are copied first, so the "_post" put below overwrites the
                // incoming "_action".
                start.putExtras(intent.getExtras());
            }
            start.putExtra("_action", "_post");
        }
        context.startActivity(start);
    }
}
