/*
 * User actions from list rows, thumbnails, the filter bar, the bottom menu and dialogs become
 * FeaturesPresenter calls. The FeaturesView methods, which the attached presenter calls, update
 * the adapter, the filter bar, dialogs or image viewers. The app-wide KeyMatcher is only read
 * here; selection changes go through the presenter or ItemBrowser. The adapter keeps the shown
 * group id, which is saved in onSaveInstanceState and reloaded in onActivityCreated. In view tags
 * and item methods, type 1 marks a feature and type 2 a state.
 */
package com.belbeza.lucid.mobile.app.views.features.available;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import app.intent.NumericInputDialog;

import com.belbeza.lucid.mobile.app.ui.FeatureActivity;
import com.belbeza.lucid.mobile.app.ui.MainActivity;
import com.belbeza.lucid.mobile.app.ui.StateActivity;
import com.belbeza.lucid.mobile.app.views.features.adapter.FeaturesAdapterNew;
import com.belbeza.lucid.mobile.app.views.features.model.FeatureItem;
import com.belbeza.lucid.mobile.app.views.menu.MenuFragment;
import com.belbeza.lucid.mobile.app.views.menu.model.ActionMenuItem;
import com.belbeza.lucid.mobile.app.views.menu.model.BaseMenuItem;
import com.belbeza.lucid.mobile.app.views.menu.model.HeaderMenuItem;
import com.belbeza.lucid.mobile.core.model.Image;
import com.belbeza.lucid.mobile.core.model.NumericInputHolder;

import app.dialog.AlertDialog;
import app.dialog.ConfirmDialog;
import app.dialog.ProgressDialog;

import app.resources.AppConfig;
import app.resources.AppContextHolder;
import app.resources.ConfigResIds;
import app.resources.DimenRes;
import app.resources.DrawableRes;
import app.resources.IntegerRes;
import app.resources.LayoutIds;
import app.resources.MenuRes;
import app.resources.StringIds;
import app.resources.ViewIds;

import app.util.EntityNames;
import app.util.ResourceUtils;
import app.util.ViewHelper;

import util.NumericInputParser;
import util.StringUtils;

import app.keymatch.KeyMatcher;

import app.base.BaseFragment;

import app.features.FeaturesPresenter;
import app.features.FeaturesPresenterImpl;
import app.features.FeaturesView;

import app.menu.OnMenuItemClickListener;

import callbacks.ActivityCallbacks;
import callbacks.BackPressHandler;
import app.callbacks.GroupExpandListener;
import app.callbacks.ViewClickListener;

import app.refresh.Refreshable;

import app.items.ItemSpacingDecoration;
import app.items.ItemUtils;

import app.browse.ItemBrowser;
import app.viewer.ImageViewer;
import app.web.UrlOpener;

import gallery.GalleryImageMapper;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Lists the features of the current group (View.NO_ID is the top level) and turns taps, numeric
 * input and dialog results into presenter calls. onCreateView attaches the presenter and sets the
 * adapter, so onCreate must build both first.
 */
public class AvailableFragment extends BaseFragment implements
        FeaturesView, BackPressHandler, GroupExpandListener, Refreshable, OnMenuItemClickListener, ViewClickListener, ActivityCallbacks, app.listeners.NumericInputListener {

    /**
     * Built in onCreate; attached in onCreateView and detached in onDestroyView.
     */
    private FeaturesPresenter presenter;

    /**
     * Built in onCreate, so it outlives view recreation. It holds the shown group id (View.NO_ID
     * at the top level), which collapseActiveGroup, expandAndScrollToFeature and
     * onSaveInstanceState read.
     */
    private FeaturesAdapterNew adapter;

    private LinearLayoutManager layoutManager;

    @BindView(ViewIds.feature_filter)
    ViewGroup mFilterView;

    @BindView(ViewIds.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Never reassigned in this class, so every showFeatures call sets the page title.
     */
    private boolean updateTitleOnLoad = true;


    /**
     * Fetched on each call rather than cached, so it always reflects the holder's current
     * KeyMatcher.
     */
    private static KeyMatcher getSelectionStore() {
        return AppContextHolder.getInstance().getKeyMatcher();
    }

    /**
     * Finds the menu by the "_bottom_menu" tag that showBottomMenu uses; does nothing if it isn't
     * showing.
     */
    private void hideBottomMenu() {
        Logger.debug("hideBottomMenu...");
        Fragment fragment = getFragmentManager()
                .findFragmentByTag("_bottom_menu");
        if (fragment != null) {
            ((AppCompatDialogFragment) fragment).dismiss();
        }
    }

    private void collapseAdapterGroups() {
        adapter.collapseAll();
    }

    /**
     * Opens the factsheet of a feature (type 1) or a state (type 2). An empty factsheet value does
     * nothing, and one starting with "http" goes to UrlOpener. Any other value opens
     * FeatureActivity or StateActivity with the id in "_item_id". Any other type only logs a
     * warning.
     */
    private void openItem(final byte itemType, final int itemId) {

        // determine URL to open
        String url;
        Intent intent;
        if (1 == itemType) {
            url = ItemUtils.getFeatureFactsheet(itemId);
            if (!StringUtils.hasText(url)) {
                return;
            }
            if (url.startsWith("http")) {
                UrlOpener.openUrl(getActivity(), url);
                return;
            }
            intent = new Intent(getActivity(), FeatureActivity.class);
        } else if (2 == itemType) {
            url = ItemUtils.getStateFactsheet(itemId);
            if (!StringUtils.hasText(url)) {
                return;
            }
            if (url.startsWith("http")) {
                UrlOpener.openUrl(getActivity(), url);
                return;
            }
            intent = new Intent(getActivity(), StateActivity.class);
        } else {
            Logger.warn("unknown itemType: %d", itemType);
            return;
        }
        intent.putExtra("_item_id", itemId);
        startActivity(intent);
    }

    /**
     * Builds a header plus one to three tools, so the list has two to four rows: dichotomous keys
     * always, and descriptions and glossary only when the config enables them. The "_bottom_menu"
     * tag lets hideBottomMenu find the menu later, and this fragment is set as its target with
     * request code 2001.
     */
    private void showBottomMenu() {
        Logger.debug("showBottomMenu...");

        List<BaseMenuItem> menuItems = new ArrayList<>();
        String title = getString(StringIds.bottom_menu_title_tools);
        HeaderMenuItem headerMenuItem = new HeaderMenuItem(title);
        menuItems.add(headerMenuItem);

        ActionMenuItem actionMenuItem = new ActionMenuItem(ViewIds.dichotomous_keys);
        actionMenuItem.setTitle(getString(StringIds.title_dichotomous_keys));
        actionMenuItem.setHint(getString(StringIds.hint_dichotomous_keys));
        actionMenuItem.setIconId(DrawableRes.key_48);
        menuItems.add(actionMenuItem);

        if (AppConfig.hasDescriptions()) {
            actionMenuItem = new ActionMenuItem(ViewIds.descriptions);
            actionMenuItem.setTitle(getString(StringIds.title_descriptions));
            actionMenuItem.setHint(getString(StringIds.hint_descriptions));
            actionMenuItem.setIconId(DrawableRes.book_open_variant_48);
            menuItems.add(actionMenuItem);
        }

        if (AppConfig.hasGlossary()) {
            actionMenuItem = new ActionMenuItem(ViewIds.glossary);
            actionMenuItem.setTitle(getString(StringIds.title_glossary));
            actionMenuItem.setHint(getString(StringIds.hint_glossary));
            actionMenuItem.setIconId(DrawableRes.book_variant_48);
            menuItems.add(actionMenuItem);
        }

        Bundle arguments = new Bundle();
        // The cast holds because menuItems was created as an ArrayList.
        arguments.putParcelableArrayList("_menu_items", (ArrayList<? extends Parcelable>) menuItems);

        MenuFragment fragment = new MenuFragment();
        fragment.setTargetFragment(this, 2001);
        fragment.setArguments(arguments);
        fragment.show(getFragmentManager(), "_bottom_menu");
    }

    /**
     * The filter bar and its clear button start hidden; refreshSubsets, called from
     * onActivityCreated, decides whether the bar shows. A new layout manager is made for each new
     * RecyclerView, while the same adapter is reused.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(LayoutIds.fragment_available, container, false);
        ButterKnife.bind(this, root);
        presenter.attachView(this);

        mFilterView.setVisibility(View.GONE);
        // A tap on the bar reaches onViewClicked's feature_filter branch, which clears the
        // selection through ItemBrowser.
        mFilterView.setOnClickListener(this::onViewClicked);
        View clearButton = mFilterView.findViewById(ViewIds.clear_button);
        clearButton.setVisibility(View.GONE);

        layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new ItemSpacingDecoration(
                getActivity(), ResourceUtils.getDimensionPixelSize(DimenRes.item_spacing), ResourceUtils.getDimensionPixelSize(DimenRes.item_spacing)));

        return root;
    }

    @Override
    public void onGroupExpanded(int groupPosition, boolean isExpand) {
        Logger.debug("onGroupExpanded, groupPos: %d, isExpanded: %b", groupPosition, isExpand);
    }

    @Override
    public void onDestroyView() {
        // Paired with attachView in onCreateView; it runs before the superclass tears the view
        // down.
        presenter.detachView();
        super.onDestroyView();
    }

    /**
     * Only item_view_menu is handled here; returning false leaves any other item to other
     * handlers.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Logger.debug("onOptionsItemSelected...");

        if (item.getItemId() == ViewIds.item_view_menu) {
            showBottomMenu();
            return true;
        }

        return false;
    }

    /**
     * Non-blank input that fails validation, or parses to null, shows an error dialog. A valid
     * value is sent to the presenter only when no value is stored for the feature or the stored
     * one differs, so re-entering the same value makes no call. Blank input clears the feature
     * only if it has a stored value; blank input with nothing stored does nothing.
     */
    @Override
    public void onNumericInput(int featureId, String input) {
        Logger.debug("onNumericInput, featureId: %d, input: %s", featureId, input);

        if (StringUtils.isNotBlank(input)) {
            boolean validInput = NumericInputParser.isValidInput(input);
            NumericInputHolder holder = null;
            if (validInput) {
                holder = NumericInputParser.parseInput(input);
            }

            if (!validInput || holder == null) {
                Bundle arguments = new Bundle();
                arguments.putString("_message", ResourceUtils.getStringByName("error_invalid_numeric_input"));
                arguments.putString("_message_2", ResourceUtils.getStringByName("error_invalid_numeric_input_2"));

                AlertDialog dialog = new AlertDialog();
                dialog.setArguments(arguments);
                // Shown through the child fragment manager, so the dialog belongs to this
                // fragment.
                dialog.show(getChildFragmentManager(), "error_dialog");

            } else {
                Logger.debug("holder: %s", holder);

                if (!getSelectionStore().hasNumericValue(featureId)
                        || !holder.equals(getSelectionStore().getNumericValue(featureId))) {
                    presenter.setNumericValue(featureId, holder);
                }
            }

        } else if (getSelectionStore().hasNumericValue(featureId)) {
            presenter.clearFeatureValue(featureId);
        }
    }

    /**
     * Handles Back: inside a group it loads the parent group and returns true to consume Back, and
     * at the top level it returns false. If the adapter shows group 12 whose parent is 5,
     * loadFeatures(5) runs.
     */
    @Override
    public boolean collapseActiveGroup() {
        int groupId = adapter.getGroupId();
        if (groupId != View.NO_ID) {
            groupId = ItemUtils.getParentId(groupId);
            presenter.loadFeatures(groupId);
            return true;
        }
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // "_group_id" is read back in onActivityCreated.
        outState.putInt("_group_id", adapter.getGroupId());
        // Adapter state goes into the same bundle and comes back through adapter.restoreState in
        // onActivityCreated.
        adapter.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onMenuItemClick(int position, BaseMenuItem menuItem) {
        Logger.debug("onMenuItemSelected: %d", position);

        // Only view type 1 items carry an action id, so header rows are ignored and the cast below
        // holds. The menu closes before the action runs. The casts assume getActivity() is a MainActivity.
        if (menuItem.getViewType() == 1) {

            hideBottomMenu();

            int actionId = ((ActionMenuItem) menuItem).getActionId();
            if (actionId == ViewIds.dichotomous_keys) {
                ((MainActivity) getActivity()).showDichotomousKeys();
            } else if (actionId == ViewIds.descriptions) {
                ((MainActivity) getActivity()).showDescriptions();
            } else if (actionId == ViewIds.glossary) {
                new actions.GlossaryAction(getActivity()).show();
            }
        }
    }

    /**
     * Hands the list and its group to the adapter, then sets page title slot 1 to the group's
     * feature name, or to an empty string at the top level.
     */
    @Override
    public void showFeatures(int groupId, List<FeatureItem> features) {
        Logger.debug("onLoadFeatures: %d", groupId);
        adapter.setFeatures(groupId, features);

        if (updateTitleOnLoad) {
            String entityName = "";
            if (groupId != View.NO_ID) {
                entityName = EntityNames.getFeatureName(groupId);
            }
            ((MainActivity) getActivity()).setPageTitle(1, entityName);
        }
    }

    /**
     * runOnUiThread runs the collapse at once on the UI thread and posts it from any other thread,
     * so callers need not be on the UI thread.
     */
    @Override
    public void clearFeatures() {
        Logger.debug("collapseAll...");
        getActivity().runOnUiThread(this::collapseAdapterGroups);
    }

    /**
     * Not cancelable; hideProgress dismisses it by the "_progress_dialog" tag.
     */
    @Override
    public void showProgress(String message) {
        Bundle arguments = new Bundle();
        arguments.putString("_title", getString(StringIds.title_progress_available_features));
        arguments.putString("_message", message);
        arguments.putBoolean("_cancelable", false);
        ProgressDialog dialog = new ProgressDialog();
        dialog.setArguments(arguments);
        dialog.show(getFragmentManager(), "_progress_dialog");
    }

    /**
     * Rows are refreshed by feature id, so the state is first mapped to the feature that owns it.
     */
    @Override
    public void markUnselected(int stateId) {
        Logger.debug("refreshState: %d", stateId);

        int featureId = ItemUtils.getFeatureIdForState(stateId);
        adapter.refreshItem(featureId);
    }

    @Override
    public void hideProgress() {
        dismissDialog("_progress_dialog");
    }

    @Override
    public void markSelected(int featureId) {
        Logger.debug("refreshFeature: %d", featureId);

        adapter.refreshItem(featureId);
    }

    /**
     * Expands in place without collapsing other rows or scrolling, unlike
     * expandAndScrollToFeature.
     */
    @Override
    public void setSelectedFeature(final int featureId) {
        Logger.debug("expandFeature: %d", featureId);

        int featurePosition = adapter.getDataItemPosition(featureId);
        adapter.expandItem(featurePosition, true);
    }

    /**
     * If the feature's parent group is not the one shown, the presenter loads that group and
     * expands the feature. Otherwise everything is collapsed first so only this feature is open,
     * and then it is expanded and scrolled into view.
     */
    public void expandAndScrollToFeature(int featureId) {
        Logger.debug("expandAndScrollToFeature: %d", featureId);

        int groupId = ItemUtils.getParentId(featureId);
        if (groupId != adapter.getGroupId()) {
            presenter.loadFeaturesAndExpand(groupId, featureId);

        } else {
            adapter.collapseAll();

            int featurePosition = adapter.getDataItemPosition(featureId);
            adapter.expandItem(featurePosition, true);
            adapter.scrollToItem(featurePosition);
        }
    }

    /**
     * The bar shows only when the store has an entity filter and at least one id is selected; an
     * active filter with an empty set still hides it. The text names the first id the set iterator
     * yields, and with more than one id it adds the count of the rest: three selected give the
     * first name and 2.
     */
    @Override
    public void refreshSubsets() {
        Logger.debug("updateFilterText...");

        boolean showFilterBar = getSelectionStore().hasEntityFilter();

        if (showFilterBar) {
            Set<Integer> selectedGroups = getSelectionStore().getSelectedIds((byte) 1);
            if (selectedGroups.size() > 0) {
                String text = EntityNames.getSubsetName(selectedGroups.iterator().next());
                if (selectedGroups.size() > 1) {
                    text = getString(StringIds.item_group_format, text, selectedGroups.size() - 1);
                }

                TextView filterText = mFilterView.findViewById(ViewIds.filter_text);
                text = getResources().getString(StringIds.feature_filter_text_format, text);
                filterText.setText(text);

            } else {
                showFilterBar = false;
            }
        }

        mFilterView.setVisibility(showFilterBar ? View.VISIBLE : View.GONE);
    }

    /**
     * The gallery starts at the image whose filename equals the state's image file; with no such
     * file, or no match, the start position stays -1. The list is copied into an ArrayList before
     * mapping.
     */
    @Override
    public void showStateImages(int stateId, List<Image> images) {
        Logger.debug("onLoadStateImages: %d", stateId);

        int maxHeight = ResourceUtils.getInt(IntegerRes.image_max_height);
        String imageFile = ItemUtils.getStateImageFile(stateId);

        int itemPosition = -1;
        if (StringUtils.hasText(imageFile)) {
            for (int i = 0; i < images.size(); i++) {
                if (imageFile.equals(images.get(i).getFilename())) {
                    itemPosition = i;
                    break;
                }
            }
        }

        ImageViewer.showGallery(getActivity(), GalleryImageMapper.toGalleryImages(new ArrayList<>(images)),
                maxHeight, itemPosition);
    }

    public void loadFeatures(int groupId) {
        Logger.debug("loadFeatures: %d", groupId);
        presenter.loadFeatures(groupId);
    }

    /**
     * setListener(this) registers this fragment, whose onNumericInput takes the feature id and the
     * entered text.
     */
    public void showNumericInput(int featureId) {
        Logger.debug("onFeatureSelected, featureId: %d", featureId);

        NumericInputDialog dialog = NumericInputDialog.newInstance(featureId);
        dialog.setListener(this);
        dialog.show(getFragmentManager(), "numeric_input");
    }

    /**
     * Selecting always goes straight to the presenter. Deselecting a state with no dependent
     * selections removes just that state. With dependents, the confirm dialog asks first when the
     * config enables it; otherwise deselectAll runs without asking.
     */
    public void onStateSelected(int stateId, boolean selected) {
        Logger.debug("onStateSelected, stateId: %d, selected: %b", stateId, selected);

        if (selected) {
            presenter.selectState(stateId);
        } else {
            if (!getSelectionStore().hasDependentSelections(stateId)) {
                presenter.deselectState(stateId);
            } else if (AppConfig.isDeselectConfirmEnabled()) {
                showConfirmDialog(stateId);
            } else {
                presenter.deselectAll(stateId);
            }
        }
    }

    /**
     * Request code 1003 is set both as an argument and on the target fragment, and the state id
     * travels as a string under "_data". onActivityResult matches the code and parses the id back
     * to an int.
     */
    private void showConfirmDialog(final int stateId) {
        Bundle arguments = new Bundle();
        arguments.putString("_title", getString(StringIds.title_deselect_all));
        arguments.putString("_message", getString(StringIds.message_deselect_all));
        arguments.putString("_message_2", getString(StringIds.message_deselect_all_2));
        arguments.putString("_positive_text", getString(StringIds.yes));
        arguments.putString("_negative_text", getString(StringIds.no));
        arguments.putBoolean("_cancelable", false);
        arguments.putInt("_request_code", 1003);
        arguments.putSerializable("_data", Integer.toString(stateId));

        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setTargetFragment(this, 1003);
        dialog.setArguments(arguments);
        dialog.show(getFragmentManager(), "_confirm_dialog");
    }

    /**
     * Checks run in order. A factsheet enabled for thumbnails opens FeatureActivity or
     * StateActivity. A feature without a thumbnail, or a state without images, does nothing. A
     * state with images asks the presenter to load them when the config enables it. Anything left
     * opens ImageViewer's thumbnail view, and unknown types only log.
     */
    public void onThumbnailClicked(final byte itemType, final int itemId) {
        Logger.debug("onThumbnailClicked...");

        Intent intent;
        if (1 == itemType) {
            FeatureItem featureItem = adapter.getFeatureItem(itemId);
            if (featureItem.hasFactsheet()
                    && ResourceUtils.getBoolean(ConfigResIds.feature_thumbnail_factsheet)) {
                intent = new Intent(getActivity(), FeatureActivity.class);
                intent.putExtra("_item_id", itemId);
                startActivity(intent);
                return;
            }
            if (!featureItem.hasThumbnail()) {
                return;
            }

        } else if (2 == itemType) {
            if (StringUtils.hasText(ItemUtils.getStateFactsheet(itemId))
                    && ResourceUtils.getBoolean(ConfigResIds.state_thumbnail_factsheet)) {
                intent = new Intent(getActivity(), StateActivity.class);
                intent.putExtra("_item_id", itemId);
                startActivity(intent);
                return;
            }
            if (!ItemUtils.hasStateImages(itemId)) {
                return;
            }
            if (ResourceUtils.getBoolean(ConfigResIds.state_thumbnail_images)) {
                presenter.loadStateImages(itemId);
                return;
            }

        } else {
            Logger.warn("unknown itemType: %d", itemType);
            return;
        }

        ImageViewer.showThumbnail(getActivity(), itemType, itemId);
    }

    /**
     * Type and id are read from the clicked view's tags. The overflow button toggles a state, or
     * for a feature clears a stored value or else asks for one. The value and value label open
     * numeric input only for features. Thumbnail and expand views go to onThumbnailClicked and
     * openItem. The filter bar clears the type 1 selection through ItemBrowser.
     */
    @Override
    public void onViewClicked(View view) {
        Logger.debug("onViewClicked...");

        int itemId;
        if (view.getId() == ViewIds.item_overflow_menu) {
            byte itemType = ViewHelper.getByteTag(view, ViewIds.item_type);
            itemId = ViewHelper.getIntTag(view, ViewIds.item_id);
            if (2 == itemType) {
                onStateSelected(itemId, !ItemUtils.isStateSelected(itemId));
            } else if (1 == itemType) {
                if (ItemUtils.hasFeatureValue(itemId)) {
                    presenter.clearFeatureValue(itemId);
                } else {
                    showNumericInput(itemId);
                }
            }

        } else if (view.getId() == ViewIds.item_value
                || view.getId() == ViewIds.item_value_label) {
            byte itemType = ViewHelper.getByteTag(view, ViewIds.item_type);
            itemId = ViewHelper.getIntTag(view, ViewIds.item_id);
            if (1 == itemType) {
                showNumericInput(itemId);
            }

        } else if (view.getId() == ViewIds.item_thumbnail) {
            byte itemType = ViewHelper.getByteTag(view, ViewIds.item_type);
            itemId = ViewHelper.getIntTag(view, ViewIds.item_id);
            onThumbnailClicked(itemType, itemId);

        } else if (view.getId() == ViewIds.item_expand) {
            byte itemType = ViewHelper.getByteTag(view, ViewIds.item_type);
            itemId = ViewHelper.getIntTag(view, ViewIds.item_id);
            openItem(itemType, itemId);

        } else if (view.getId() == ViewIds.feature_filter) {
            new ItemBrowser(getActivity(), (byte) 1).clearSelection();
        }
    }

    /**
     * Runs after onCreateView, so the presenter is attached before loadFeatures is called.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Logger.debug("onActivityCreated...");
        int groupId = View.NO_ID;
        // Without saved state, or when the saved group is no longer available, loading starts at
        // the top level (View.NO_ID).
        if (savedInstanceState != null) {
            groupId = savedInstanceState.getInt("_group_id", View.NO_ID);
            adapter.restoreState(savedInstanceState);
        }
        if (groupId != View.NO_ID && !ItemUtils.isGroupAvailable(groupId)) {
            groupId = View.NO_ID;
        }
        presenter.loadFeatures(groupId);

        // Sets the filter bar visibility that onCreateView left hidden.
        refreshSubsets();
    }

    /**
     * Only request 1003, from showConfirmDialog, is handled. The state id is parsed from "_data"
     * and an id of View.NO_ID is rejected. A positive answer deselects all, and any other result
     * deselects only that state.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        Logger.debug("onActivityResult, request: %d result: %d", requestCode, resultCode);
        if (1003 == requestCode) {
            int stateId = Integer.valueOf(result.getSerializableExtra("_data").toString());
            if (stateId == View.NO_ID) {
                Logger.warn("invalid stateId: %d", stateId);
                return;
            }
            if (Activity.RESULT_OK == resultCode) {
                presenter.deselectAll(stateId);
            } else {
                presenter.deselectState(stateId);
            }
        }
    }

    @Override
    public void refreshAll() {
        Logger.debug("refreshAll...");
        adapter.refreshAll();
    }

    /**
     * A thumbnail tap opens a group that has features, and the filter button loads the parent of
     * the tagged group. A container tap toggles expansion locally, and a feature value tap toggles
     * states only. Only the first two reach loadFeatures, and any other view is ignored.
     */
    @Override
    public void onItemClicked(int position, View view) {
        Logger.debug("onItemClicked: %d", position);

        int groupId;
        if (view.getId() == ViewIds.groupThumbView) {
            groupId = ViewHelper.getIntTag(view, ViewIds.item_id);
            if (!ItemUtils.hasFeatures(groupId)) {
                return;
            }

        } else if (view.getId() == ViewIds.group_filter_button) {
            groupId = ViewHelper.getIntTag(view, ViewIds.item_id);
            groupId = ItemUtils.getParentId(groupId);

        } else if (view.getId() == ViewIds.groupContainer) {
            adapter.toggleGroup(position);
            return;

        } else if (view.getId() == ViewIds.featureValue) {
            byte itemType = ViewHelper.getByteTag(view, ViewIds.item_type);
            int itemId = ViewHelper.getIntTag(view, ViewIds.item_id);
            if (2 == itemType) {
                onStateSelected(itemId, !ItemUtils.isStateSelected(itemId));
            }
            return;

        } else {
            return;
        }
        presenter.loadFeatures(groupId);
    }

    /**
     * This fragment listens to the adapter's clicks, item clicks and expansions, and thumbnails
     * follow the config. setHasOptionsMenu makes the options menu callbacks run.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new FeaturesPresenterImpl();

        adapter = new FeaturesAdapterNew(
                getActivity(), Glide.with(getActivity()), FeaturesAdapterNew.MODE_AVAILABLE);
        adapter.setHasStableIds(false);
        adapter.setClickListener(this);
        adapter.setItemClickListener(this);

        adapter.setExpandListener(this);
        adapter.setThumbnailsEnabled(ResourceUtils
                .getBoolean(ConfigResIds.show_feature_thumbnails));

        setHasOptionsMenu(true);
    }

    /**
     * onOptionsItemSelected reacts only to item_view_menu.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(MenuRes.ab_item_view, menu);
    }

}
