/*
 * Turns an entity id into navigation: it starts a description screen, the entity screen, search or
 * share, or sends a report broadcast. All methods are static and keep no state. Each one builds an
 * Intent with string-keyed extras and hands it to ActivityStarter, except submitReport, which goes
 * through BroadcastSender. Entity data comes from EntityLinks, EntityNames and the shared
 * KeyMatcher reached through AppContextHolder.
 */
package app.intent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belbeza.lucid.mobile.app.ui.EntityActivity;
import com.belbeza.lucid.mobile.app.views.intro.IntroContentActivity;
import com.belbeza.lucid.mobile.core.model.EntityLink;

import app.keymatch.KeyMatcher;
import app.resources.AppConfig;
import app.resources.AppContextHolder;
import app.resources.StringIds;
import app.util.EntityLinks;
import app.util.EntityNames;
import app.util.ImagePaths;
import app.util.ResourceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import util.CollectionUtils;

import app.navigation.ActivityStarter;

import features.FeatureFlags;

import logging.Logger;

import app.broadcast.BroadcastSender;

public class EntityIntents {

    public static void openDescription(final Context context, int entityId) {
        Logger.debug("doOpenDescription: %d", entityId);

        List<EntityLink> entityDescriptions = EntityLinks.getLinksOfType(entityId, "description");

        // With no description link there is nothing to show, so the method logs a warning and
        // returns without starting anything.
        if (CollectionUtils.isEmpty(entityDescriptions)) {
            Logger.warn("no descriptions for entity: %d", entityId);
            return;
        }

        // Only the first description link is used, and its path is mapped to a text path through
        // ImagePaths before it is passed on.
        String contentPath = ImagePaths.getTextPath(entityDescriptions.get(0).getPath());

        Intent descriptionIntent = new Intent(context, IntroContentActivity.class);
        descriptionIntent.putExtra("_content_path", contentPath);
        descriptionIntent.putExtra("_back_navigation", true);
        // The title extra is an empty string rather than absent.
        descriptionIntent.putExtra("_title", "");

        ActivityStarter.start(context, descriptionIntent);
    }

    public static boolean openEntity(final Context context, int entityId) {
        Logger.debug("openEntity: %d", entityId);

        Intent intent = new Intent(context, EntityActivity.class);
        intent.putExtra("_item_id", entityId);

        ActivityStarter.start(context, intent);

        // Analytics is logged after the screen has been started and only when the feature flag is
        // on; the method returns true either way.
        if (FeatureFlags.isEnabled()) {
            Bundle params = new Bundle();
            params.putInt("item_id", entityId);
            // The name lookup runs only for positive ids, so for zero or negative ids the event
            // carries item_id alone.
            if (entityId > 0) {
                String entityName = EntityNames.getEntityNameById(entityId);
                params.putString("item_name", entityName);
            }

            AppContextHolder.get().getAnalytics().logEvent("view_entity", params);
        }

        return true;
    }

    public static void openSearch(final Context context, int entityId) {
        Logger.debug("doSearch...");

        ArrayList<Integer> ids = new ArrayList<>();

        KeyMatcher keyMatcher = AppContextHolder.get().getKeyMatcher();
        // Which ids are passed depends on KeyMatcher state. If this entity was discarded, all
        // discarded ids are passed. Otherwise, if anything was discarded, the matched ids are
        // passed. With nothing discarded the list stays empty.
        if (keyMatcher.isEntityDiscarded(entityId)) {
            ids.addAll(keyMatcher.getDiscardedEntityIds());
        } else if (keyMatcher.countDiscardedEntities() > 0) {
            ids.addAll(keyMatcher.getMatchedItemIds());
        }

        Intent searchIntent = new Intent();
        searchIntent.setAction(AppConfig.getSearchAction());

        // An empty list adds no extra at all; otherwise the ids go in ascending order, so matched
        // ids 9, 2, 5 are sent as 2, 5, 9.
        if (CollectionUtils.isNotEmpty(ids)) {
            Collections.sort(ids);
            searchIntent.putIntegerArrayListExtra("_item_ids", ids);
        }

        ActivityStarter.start(context, searchIntent);
    }

    public static void shareEntity(final Context context, int entityId) {
        Logger.debug("doShareEntity: %d", entityId);

        String intentAction = AppConfig.getShareAction();

        Intent intent = new Intent();
        intent.setAction(intentAction);
        intent.putExtra("_item_id", entityId);
        // submitReport sends this same item type byte.
        intent.putExtra("_item_type", (byte) 3);

        ActivityStarter.start(context, intent);
    }

    public static void submitReport(final Context context, int entityId) {
        Logger.debug("doSubmitReport: %d", entityId);

        Intent intent = new Intent();
        // Both action names come from string resources, and the intent is broadcast through the
        // application context rather than started as an activity.
        intent.setAction(ResourceUtils.getString(StringIds.report_broadcast_action));
        intent.putExtra("_action", ResourceUtils.getString(StringIds.submit_report_action));
        intent.putExtra("_item_id", entityId);
        intent.putExtra("_item_type", (byte) 3);

        Logger.debug("sending broadcast: %s", intent.getAction());
        BroadcastSender.getInstance(context.getApplicationContext()).send(intent);
    }

}
