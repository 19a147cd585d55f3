/*
 * Shows the remaining entities in a list whose rows the adapter reads straight from
 * RemainingPresenter, so the fragment only tells the adapter to redraw after each load. Presenter
 * and adapter are made in onCreate. The list, the presenter's view link and the event
 * subscriptions are set up in onCreateView, the first load runs in onActivityCreated, and the
 * subscriptions and view link are dropped in onDestroyView. A tap's item id is resolved back
 * through the presenter before an entity screen or a fallback is opened.
 */
package com.belbeza.lucid.mobile.app.views.entities.remaining;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belbeza.lucid.mobile.app.ui.EntityActivity;
import com.belbeza.lucid.mobile.app.ui.EntityPagerActivity;
import com.belbeza.lucid.mobile.app.ui.MainActivity;
import com.belbeza.lucid.mobile.app.views.entities.adapter.EntitiesAdapterNew;
import com.belbeza.lucid.mobile.app.views.entities.model.EntityItem;

import java.util.ArrayList;
import java.util.List;

import actions.ActionDispatcher;
import actions.ActionValidator;
import app.resources.AppConfig;
import app.resources.ConfigResIds;
import app.resources.LayoutIds;
import app.resources.MenuRes;
import app.resources.ViewIds;
import app.util.IntentLauncher;
import app.util.ResourceUtils;
import app.util.ViewHelper;
import base.BaseFragment;
import callbacks.ActivityCallbacks;
import entity.EntityView;
import events.Event;
import events.EventBus;
import events.EventListener;
import listeners.ItemClickListener;
import logging.Logger;

/**
 * Page 2 of the main screen: the entities that still match the selections, with their groups.
 * Reloads whenever the key's selections, subsets or session change; a tap opens the entity.
 */
public class RemainingFragment extends BaseFragment
        implements EntityView, ItemClickListener, ActivityCallbacks, EventListener {

    /** MainActivity handles the entity screens' result (a sub-key to start). */
    private static final int REQUEST_KEY_ACTION = 3001;

    /**
     * Every listed event leads to the same full reload; onEvent looks at neither the type nor the
     * event.
     */
    private static final String[] EVENTS = {
            "entities_discarded", "entities_restored", "init_key", "restart_key",
            "restore_session", "subsets_changed", "key_complete"
    };

    private RemainingPresenter presenter;
    private EntitiesAdapterNew adapter;
    private RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Made in onCreate, so presenter and adapter outlive a destroyed view and are reattached
        // when the view is created again.
        presenter = new RemainingPresenter();

        adapter = new EntitiesAdapterNew(getActivity(), Glide.with(getActivity()), 1);
        // The adapter takes its rows from the presenter, so no list is ever handed to it.
        adapter.setDataSource(presenter);
        adapter.setItemClickListener(this);
        adapter.setViewClickListener(this);

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.fragmentRemaining, container, false);

        recyclerView = rootView.findViewById(ViewIds.remainingList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // Attached before the first load is started, so a finished load finds a view to report to.
        presenter.attachView(this);

        for (String type : EVENTS) {
            // Subscribed with the view and unsubscribed in onDestroyView, so reloads follow the
            // view's lifetime rather than the fragment's.
            EventBus.getInstance().subscribe(type, this);
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the presenter is already attached when this first load is
        // started.
        presenter.loadEntities();
    }

    @Override
    public void onDestroyView() {
        // The presenter's view link is dropped here; a load still running then finds no view and
        // only stores its items.
        EventBus.getInstance().unsubscribe(this);
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(MenuRes.menuRemaining, menu);

        // The subsets menu item is hidden unless subsets are enabled in the app config.
        menu.findItem(ViewIds.MENU_SUBSETS).setVisible(AppConfig.isSubsetsEnabled());
    }

    @Override
    public void onEvent(String type, Event e) {
        Logger.debug("RemainingFragment.onEvent: %s", type);
        presenter.loadEntities();
    }

    @Override
    public void showEntities(List<EntityItem> items) {
        Logger.debug("showEntities: %d", items.size());

        // The items are used only for the log line: the presenter stores the new list before
        // calling here, so the adapter re-reads that list from it.
        adapter.notifyDataSetChanged();

        // Page 2's title is refreshed only when the host is MainActivity.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).updatePageTitle(2);
        }
    }

    @Override
    public void onItemClicked(int position, View sourceView) {
        Logger.debug("onItemClicked: %d", position);

        // rows carry the entity id as a tag
        if (sourceView.getTag(ViewIds.tagItemId) != null) {
            // The id comes from the tapped row's tag; a row without that tag is ignored.
            openEntity(ViewHelper.getIntTag(sourceView, ViewIds.tagItemId));
        }
    }

    @Override
    public void onViewClicked(View sourceView) {
        // the thumbnail of a row
        if (sourceView.getId() == ViewIds.entityLayout) {
            // When direct opening is off or the validator refuses this type and id,
            // ActionDispatcher decides what the tap does.
            byte itemType = ViewHelper.getByteTag(sourceView, ViewIds.tagItemType);
            int itemId = ViewHelper.getIntTag(sourceView, ViewIds.tagItemId);

            if (AppConfig.isDirectEntityOpenEnabled() && ActionValidator.canOpenEntity(itemType, itemId)) {
                openEntity(itemId);
            } else {
                ActionDispatcher.dispatch(getActivity(), itemType, itemId);
            }
        }
    }

    private void openEntity(int itemId) {
        Logger.debug("openEntity: %d", itemId);

        // The id is looked up in the presenter's current list; an id missing after a reload logs a
        // warning and does nothing.
        EntityItem entity = presenter.findEntityById(itemId);
        if (entity == null) {
            Logger.warn("null entity for itemId: %d", itemId);
            return;
        }

        // An entity without a fact sheet never opens an entity screen: it either opens a web page
        // by its name or shows a message.
        if (!entity.hasFactsheet()) {
            if (ResourceUtils.getBoolean(ConfigResIds.wikiLinkEnabled)) {
                // Only spaces are encoded, so "Genus species" becomes "Genus%20species"; all other
                // characters are kept as they are.
                String url = "https://species.wikimedia.org/wiki/" + entity.getName().replace(" ", "%20");
                IntentLauncher.startActivitySafely(getActivity(), new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } else {
                showMessage("Sorry", String.format("%s does not have a fact sheet", entity.getName()));
            }
            return;
        }

        Intent intent;
        if (AppConfig.isEntityPagerEnabled()) {
            // the pager pages through the remaining entities that have fact sheets
            ArrayList<Integer> itemIds = new ArrayList<>();
            // Groups and entities without a fact sheet are left out, in list order: for group 2,
            // entity 10 (sheet), entity 11 (none) and entity 12 (sheet) the pager gets [10, 12].
            for (int i = 0, count = presenter.getDataCount(); i < count; i++) {
                EntityItem item = presenter.getDataItemAt(i);
                if (item.getEntityType() == 0 && item.hasFactsheet()) {
                    itemIds.add(item.getId());
                }
            }

            intent = new Intent(getActivity(), EntityPagerActivity.class);
            intent.putIntegerArrayListExtra("_item_ids", itemIds);
        } else {
            intent = new Intent(getActivity(), EntityActivity.class);
        }
        // Both screens get the tapped id, so the pager knows which of its ids to open first.
        intent.putExtra("_item_id", itemId);

        // started by the activity, so MainActivity receives the result
        getActivity().startActivityForResult(intent, REQUEST_KEY_ACTION);
    }
}
