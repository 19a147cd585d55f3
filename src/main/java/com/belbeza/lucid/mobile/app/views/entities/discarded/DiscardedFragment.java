/*
 * Lists the discarded entities in a RecyclerView and routes the user's taps to detail screens.
 * onCreate builds an EntityPresenter and an EntitiesAdapterNew, with the presenter serving as the
 * adapter's data source. onCreateView then attaches the view and wires up the list,
 * onActivityCreated asks the presenter to load, and showEntities, the EntityView callback,
 * refreshes the title and the list. Item clicks, view clicks and bottom-menu actions lead to
 * openEntityView, to ActionDispatcher, or to a bottom sheet that explains the discard.
 * onDestroyView detaches the presenter.
 */
package com.belbeza.lucid.mobile.app.views.entities.discarded;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belbeza.lucid.mobile.app.ui.EntityActivity;
import com.belbeza.lucid.mobile.app.ui.EntityPagerActivity;
import com.belbeza.lucid.mobile.app.views.entities.adapter.EntitiesAdapterNew;
import com.belbeza.lucid.mobile.app.views.entities.model.EntityItem;
import com.belbeza.lucid.mobile.app.views.menu.model.ActionMenuItem;
import com.belbeza.lucid.mobile.app.views.menu.model.BaseMenuItem;
import com.belbeza.lucid.mobile.app.views.why_discarded.WhyDiscardedFragment;

import app.resources.AppConfig;
import app.resources.ConfigResIds;
import app.resources.DimensionIds;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import app.util.IntentLauncher;
import app.util.ResourceUtils;
import app.util.ViewHelper;

import entity.EntityPresenter;
import entity.EntityPresenterImpl;
import entity.EntityView;

import app.menu.OnMenuItemClickListener;

import java.util.ArrayList;
import java.util.List;

import base.BaseFragment;

import common.GridSpacingItemDecoration;

import callbacks.ActivityCallbacks;
import listeners.ItemClickListener;

import logging.Logger;

import actions.ActionDispatcher;
import actions.ActionValidator;

public class DiscardedFragment extends BaseFragment
        implements EntityView, ItemClickListener, OnMenuItemClickListener, ActivityCallbacks {

    @BindView
    RecyclerView mRecyclerView;

    /**
     * Its data comes straight from the presenter, so notifyDataSetChanged is enough to refresh it.
     */
    private EntitiesAdapterNew adapter;
    private EntityPresenter presenter;

    /**
     * Open the bottom sheet explaining why the item was discarded.
     *
     * @param itemId the entity item identifier
     */
    private void openWhyDiscarded(int itemId) {

        Logger.d("openWhyDiscarded: %d", itemId);

        Bundle args = new Bundle();
        args.putInt("_item_id", itemId);

        WhyDiscardedFragment fragment = new WhyDiscardedFragment();
        fragment.setArguments(args);
        // The id travels in the "_item_id" argument, and the sheet is shown under the
        // "_bottom_sheet" tag.
        fragment.show(getFragmentManager(), "_bottom_sheet");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.discardedFragment, container, false);
        ButterKnife.bind(this, rootView);

        // presenter and adapter are created in onCreate, and this setup relies on that having run first.
        presenter.attachView(this);

        int spacing = ResourceUtils.getDimensionPixelSize(DimensionIds.gridSpacing);
        // The first row gets top spacing only when the spacingEnabled config flag is on; otherwise
        // it gets 0.
        int topSpacing = ResourceUtils.getBoolean(ConfigResIds.spacingEnabled) ? ResourceUtils.getDimensionPixelSize(DimensionIds.gridSpacing) : 0;

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(getActivity(), spacing, topSpacing, spacing));
        mRecyclerView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Detaching before super.onDestroyView keeps the presenter from holding this fragment
        // after its views are gone.
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onMenuItemClick(int i, BaseMenuItem menuItem) {
        Logger.d("onMenuItemSelected: %d", i);
        // Only view type 1, the action items, is handled; other menu item types are ignored.
        switch (menuItem.getViewType()) {
            case 1: // action menu item

                // The bottom menu is dismissed before the next screen or sheet opens.
                hideBottomMenu();

                ActionMenuItem item = (ActionMenuItem) menuItem;
                if (item.getActionId() == ViewIds.actionWhyDiscarded) {
                    openWhyDiscarded(item.getItemId());
                } else if (item.getActionId() == ViewIds.actionViewEntity) {
                    openEntityView(item.getItemId());
                }
                break;
        }
    }

    @Override
    public void showEntities(List<EntityItem> items) {

        Logger.d("onLoadEntities...");

        // The title shows the number of loaded items; for example, 12 items format the
        // discardedCount string with 12.
        String title = getString(StringIds.discardedCount, items.size());
        try {
            getActivity().setTitle(title);
        } finally {
            // This sits in finally so the list still refreshes if setting the title throws, for
            // instance when getActivity() returns null.
            adapter.notifyDataSetChanged();
        }
    }

    public void handleActionClick(byte itemType, int itemId) {
        // The entity opens directly only when the config allows it and the validator accepts this
        // item type and id pair. Everything else goes to the dispatcher.
        if (AppConfig.isDirectEntityOpenEnabled() && ActionValidator.canOpenEntity(itemType, itemId)) {
            openEntityView(itemId);
        } else {
            ActionDispatcher
                    .dispatch(getActivity(), itemType, itemId);
        }
    }

    @Override
    public void onViewClicked(View sourceView) {
        Logger.d("onViewClicked...");
        // Only the entity layout is handled; clicks on any other view are ignored.
        switch (sourceView.getId()) {
            case ViewIds.entityLayout: {
                // The item type and id come from view tags, so both must have been set on this
                // view.
                byte itemType = ViewHelper.getByteTag(sourceView, ViewIds.tagItemType);
                int itemId = ViewHelper.getIntTag(sourceView, ViewIds.tagItemId);
                handleActionClick(itemType, itemId);
                break;
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading starts here, after onCreateView has attached the view, so the results can reach
        // showEntities.
        presenter.loadEntities();
    }

    @Override
    public void onItemClicked(int position, View sourceView) {
        Logger.d("onItemClicked: %d", position);
        // Cells without an id tag are ignored because no entity can be looked up for them.
        if (sourceView.getTag(ViewIds.tagItemId) != null) {

            openEntityView(ViewHelper.getIntTag(sourceView, ViewIds.tagItemId));

        }
    }

    private void hideBottomMenu() {
        Logger.d("hideBottomMenu...");
        String tag = "_bottom_menu";
        Fragment fragment = getFragmentManager().findFragmentByTag(tag);
        // Nothing happens when no bottom menu is shown; a fragment that is found is cast to a
        // dialog fragment and dismissed.
        if (fragment != null) {
            ((AppCompatDialogFragment) fragment).dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new EntityPresenterImpl();

        adapter = new EntitiesAdapterNew(getActivity(),
                Glide.with(getActivity()), 1);
        // The presenter serves as the adapter's data source, and this fragment receives both item
        // clicks and view clicks.
        adapter.setDataSource(presenter);
        adapter.setItemClickListener(this);
        adapter.setViewClickListener(this);
    }

    private void openEntityView(int itemId) {

        Logger.d("openEntityView: %d", itemId);

        EntityItem entity = presenter.findEntityById(itemId);
        // An unknown id is only logged, and nothing opens.
        if (entity == null) {
            Logger.w("null entity for itemId: %d", itemId);
            return;
        }

        if (!entity.hasFactsheet()) {
            // case when no factsheet present

            String entityName = entity.getName();
            if (ResourceUtils.getBoolean(ConfigResIds.wikiLinkEnabled)) {
                String baseUrl = "https://species.wikimedia.org/wiki/";
                String url = baseUrl.concat(entityName);
                // Spaces become %20 so the name can sit in a URL; for example, "Canis lupus"
                // becomes "Canis%20lupus". Other characters are left as they are.
                url = url.replaceAll(" ", "%20");

                Logger.d("no factsheet, opening url: %s", url);

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                IntentLauncher.startActivitySafely(getActivity(), intent);

            } else {
                // When the wiki link option is off, the user gets only a message naming the
                // entity.
                String msg = String.format("%s does not have a fact sheet", entityName);
                showMessage("Sorry", msg);
            }

        } else if (AppConfig.isEntityPagerEnabled()) {

            // open paged activity view

            // get entities which have factsheet
            ArrayList<Integer> itemIds = new ArrayList<>();
            // The pager receives the ids of every type-0 entity that has a factsheet, in presenter
            // order, together with the id to start on.
            for (int i=0, count=presenter.getDataCount(); i<count; i++) {
                EntityItem item = presenter.getDataItemAt(i);
                if (item.getEntityType() == 0 && item.hasFactsheet()) {
                    itemIds.add(item.getId());
                }
            }

            Intent intent = new Intent(getActivity(), EntityPagerActivity.class);
            intent.putExtra("_item_id", itemId);
            intent.putIntegerArrayListExtra("_item_ids", itemIds);
            // Both detail-screen paths use request code 3001.
            startActivityForResult(intent, 3001);

        } else {

            // open regular activity view

            Intent intent = new Intent(getActivity(), EntityActivity.class);
            intent.putExtra("_item_id", itemId);
            startActivityForResult(intent, 3001);
        }
    }
}
