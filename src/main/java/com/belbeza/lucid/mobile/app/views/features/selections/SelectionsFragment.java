/*
 * Builds the list of current selections from the app-wide KeyMatcher and the database, and turns
 * taps on it into presenter calls. The presenter and adapter are created in onCreate, and the
 * fragment is attached to the presenter only while its view exists. The first load runs once the
 * activity is created. Whatever the presenter reports back, the fragment rebuilds the whole list
 * from the store rather than using the data passed in. Unselecting a state that has dependents
 * goes through a confirm dialog, whose answer returns in onActivityResult under request code 1003.
 */
package com.belbeza.lucid.mobile.app.views.features.selections;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.belbeza.lucid.mobile.app.database.DatabaseHelper;
import com.belbeza.lucid.mobile.app.ui.FeatureActivity;
import com.belbeza.lucid.mobile.app.ui.MainActivity;
import com.belbeza.lucid.mobile.app.ui.StateActivity;
import com.belbeza.lucid.mobile.app.views.features.adapter.FeaturesAdapterNew;
import com.belbeza.lucid.mobile.app.views.features.model.FeatureItem;
import com.belbeza.lucid.mobile.core.model.Feature;
import com.belbeza.lucid.mobile.core.model.Image;
import com.belbeza.lucid.mobile.core.model.NumericInputHolder;
import com.belbeza.lucid.mobile.core.model.State;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import app.callbacks.ViewClickListener;
import app.dialog.AlertDialog;
import app.dialog.ConfirmDialog;
import app.dialog.ProgressDialog;
import app.features.FeaturesPresenter;
import app.features.FeaturesPresenterImpl;
import app.features.FeaturesView;
import app.intent.NumericInputDialog;
import app.items.ItemSpacingDecoration;
import app.items.ItemUtils;
import app.keymatch.KeyMatcher;
import app.listeners.NumericInputListener;
import app.resources.AppConfig;
import app.resources.AppContextHolder;
import app.resources.ConfigResIds;
import app.resources.DimenRes;
import app.resources.IntegerRes;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;
import app.util.EntityNames;
import app.util.ResourceUtils;
import app.util.ViewHelper;
import app.viewer.ImageViewer;
import app.web.UrlOpener;
import base.BaseFragment;
import callbacks.ActivityCallbacks;
import callbacks.BackPressHandler;
import gallery.GalleryImageMapper;
import logging.Logger;
import util.NumericInputParser;
import util.StringUtils;

/**
 * Page 0 of the main screen: the selected features, each with its selected states or its value.
 * A tap on a state unselects it (asking first when other selections depend on it), a value can be
 * changed or cleared, and fact sheets and pictures open as on the Available page. Changes go
 * through the same presenter as the Available page, and every change reloads the list.
 */
public class SelectionsFragment extends BaseFragment implements
        FeaturesView, BackPressHandler, ViewClickListener, ActivityCallbacks, NumericInputListener {

    /**
     * Created in onCreate. It calls back into this fragment only between attachView in
     * onCreateView and detachView in onDestroyView.
     */
    private FeaturesPresenter presenter;

    /**
     * Created in onCreate, before any view exists, so it outlives a recreated view.
     * reloadSelections does nothing while it is still null.
     */
    private FeaturesAdapterNew adapter;

    private RecyclerView mRecyclerView;

    public SelectionsFragment() {
    }

    /**
     * Every read of the selections goes to the single KeyMatcher held by AppContextHolder, so this
     * page sees whatever the presenter has changed.
     */
    private static KeyMatcher getSelectionStore() {
        return AppContextHolder.getInstance().getKeyMatcher();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new FeaturesPresenterImpl();

        adapter = new FeaturesAdapterNew(getActivity(), Glide.with(getActivity()), FeaturesAdapterNew.MODE_SELECTED);
        adapter.setHasStableIds(false);
        adapter.setClickListener(this);
        adapter.setItemClickListener(this);
        // Thumbnails show only when the config flag is on.
        adapter.setThumbnailsEnabled(ResourceUtils.getBoolean(ConfigResIds.show_feature_thumbnails));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutIds.item_feature_selections, container, false);
        mRecyclerView = root.findViewById(ViewIds.item_feature_list);

        // Events reach the page from here until onDestroyView.
        presenter.attachView(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
        int spacing = ResourceUtils.getDimensionPixelSize(DimenRes.item_spacing);
        mRecyclerView.addItemDecoration(new ItemSpacingDecoration(getActivity(), spacing, spacing));

        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load waits until the activity exists, because reloadSelections uses the
        // activity to update the page title.
        reloadSelections();
    }

    @Override
    public void onDestroyView() {
        // Detaching before the view is destroyed stops the presenter from reloading a list whose
        // view is gone.
        presenter.detachView();
        super.onDestroyView();
    }

    //---------------------------------------------------------------------------------------------
    // The list

    /**
     * Rebuilds the list from the key session: each selected feature (by id) with its selected
     * states, or with its value. Then the page title gets the new count.
     */
    public void reloadSelections() {
        if (adapter == null) {
            return;
        }
        KeyMatcher keyMatcher = getSelectionStore();
        DatabaseHelper db = getDatabaseHelper();
        List<FeatureItem> items = new ArrayList<>();

        // Copied into a new list so the sort can order this page by ascending feature id without
        // touching the store's own collection.
        List<Integer> featureIds = new ArrayList<>(keyMatcher.getSelectedFeatureIds());
        java.util.Collections.sort(featureIds);
        try {
            for (int featureId : featureIds) {
                Feature feature = db.getFeatureDao().getFeature(featureId);
                // A selected id with no matching feature row in the database is skipped.
                if (feature == null) {
                    continue;
                }
                FeatureItem item = new FeatureItem(feature);
                item.setDisplayName(EntityNames.getFeatureDisplayName(featureId));
                // A numeric feature is listed only while a value is stored for it, and it carries
                // no states.
                if (feature.getFeatureType() == 2) {
                    if (keyMatcher.getNumericInput(featureId) == null) {
                        continue;
                    }
                } else if (feature.getFeatureType() == 1) {
                    // A multistate feature keeps only its selected states, in the order the DAO
                    // returns them. For example, states 21, 22 and 23 with only 22 selected give
                    // an item holding [22]. If none is selected, the feature is dropped.
                    List<State> selected = new ArrayList<>();
                    for (State state : db.getStateDao().getStatesForFeature(featureId)) {
                        if (keyMatcher.isStateSelected(state.getId())) {
                            selected.add(state);
                        }
                    }
                    if (selected.isEmpty()) {
                        continue;
                    }
                    item.setStates(selected);
                } else {
                    // Groups, and any other type, never appear on this page.
                    continue;
                }
                items.add(item);
            }
        } catch (SQLException e) {
            Logger.error(e, "reloadSelections: %s", e.getMessage());
        }

        Logger.debug("reloadSelections: %d features", items.size());
        // View.NO_ID means no feature is marked as current.
        adapter.setFeatures(View.NO_ID, items);

        // Page 0's title gets the new count, but only when the host is MainActivity.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).updatePageTitle(0);
        }
    }

    //---------------------------------------------------------------------------------------------
    // FeaturesView: every change of the selections reloads the list

    @Override
    public void showFeatures(int currentFeatureId, List<FeatureItem> items) {
        // The items the presenter passes are ignored. The list is rebuilt from the store so that
        // this page shows selections only.
        reloadSelections();
    }

    @Override
    public void clearFeatures() {
    }

    @Override
    public void markSelected(int featureId) {
        reloadSelections();
    }

    @Override
    public void markUnselected(int featureId) {
        reloadSelections();
    }

    @Override
    public void refreshAll() {
        reloadSelections();
    }

    @Override
    public void refreshSubsets() {
    }

    @Override
    public void setSelectedFeature(int selectedFeatureId) {
    }

    @Override
    public void showStateImages(int stateId, List<Image> images) {
        // The gallery opens at the first image, with its maximum height taken from the integer
        // resources.
        ImageViewer.showGallery(getActivity(), GalleryImageMapper.toGalleryImages(images),
                ResourceUtils.getInt(IntegerRes.image_max_height), 0);
    }

    @Override
    public void showProgress(String message) {
        Bundle arguments = new Bundle();
        arguments.putString("_title", getString(StringIds.title_progress_available_features));
        arguments.putString("_message", message);
        arguments.putBoolean("_cancelable", false);
        ProgressDialog dialog = new ProgressDialog();
        dialog.setArguments(arguments);
        // This tag must match the one hideProgress dismisses, and the user cannot cancel the
        // dialog.
        dialog.show(getFragmentManager(), "_progress_dialog");
    }

    @Override
    public void hideProgress() {
        dismissDialog("_progress_dialog");
    }

    //---------------------------------------------------------------------------------------------
    // Clicks

    @Override
    public void onItemClicked(int position, View view) {
        // A tap on a group header toggles its expansion. A tap on a value row tagged as a state
        // (type 2) flips that state's selection, which on this page usually means unselecting it.
        if (view.getId() == ViewIds.groupContainer) {
            adapter.toggleGroup(position);
        } else if (view.getId() == ViewIds.featureValue) {
            if (2 == ViewHelper.getByteTag(view, ViewIds.item_type)) {
                int stateId = ViewHelper.getIntTag(view, ViewIds.item_id);
                onStateSelected(stateId, !ItemUtils.isStateSelected(stateId));
            }
        }
    }

    @Override
    public void onViewClicked(View view) {
        // The type and id come from tags the adapter sets on the view: type 1 is a feature and
        // type 2 is a state.
        byte itemType = ViewHelper.getByteTag(view, ViewIds.item_type);
        int itemId = ViewHelper.getIntTag(view, ViewIds.item_id);

        if (view.getId() == ViewIds.item_overflow_menu) {
            if (1 == itemType) {
                // A feature's overflow menu clears its stored value, or opens the input when no
                // value is stored.
                if (ItemUtils.hasFeatureValue(itemId)) {
                    presenter.clearFeatureValue(itemId);
                } else {
                    showNumericInput(itemId);
                }
            }
        } else if (view.getId() == ViewIds.item_value || view.getId() == ViewIds.item_value_label) {
            if (1 == itemType) {
                showNumericInput(itemId);
            }
        } else if (view.getId() == ViewIds.item_thumbnail) {
            // The thumbnail opens using the tagged type and id.
            ImageViewer.showThumbnail(getActivity(), itemType, itemId);
        } else if (view.getId() == ViewIds.item_expand) {
            openItem(itemType, itemId);
        }
    }

    /**
     * Selects the state, or unselects it as the Available page does: with dependent selections it
     * asks first when confirmation is enabled, else unselects the dependents too.
     */
    public void onStateSelected(int stateId, boolean selected) {
        Logger.debug("onStateSelected, stateId: %d, selected: %b", stateId, selected);
        if (selected) {
            presenter.selectState(stateId);
        } else if (!AppContextHolder.getInstance().getKeyMatcher().hasDependentSelections(stateId)) {
            presenter.deselectState(stateId);
        } else if (AppConfig.isDeselectConfirmEnabled()) {
            showConfirmDialog(stateId);
        } else {
            // With confirmation turned off, the state and its dependents are removed without
            // asking.
            presenter.deselectAll(stateId);
        }
    }

    private void showConfirmDialog(int stateId) {
        Bundle arguments = new Bundle();
        arguments.putString("_title", getString(StringIds.title_deselect_all));
        arguments.putString("_message", getString(StringIds.message_deselect_all));
        arguments.putString("_message_2", getString(StringIds.message_deselect_all_2));
        arguments.putString("_positive_text", getString(StringIds.yes));
        arguments.putString("_negative_text", getString(StringIds.no));
        arguments.putBoolean("_cancelable", false);
        // The request code routes the answer back to onActivityResult, and the state id travels in
        // "_data" as a string.
        arguments.putInt("_request_code", 1003);
        arguments.putSerializable("_data", Integer.toString(stateId));

        ConfirmDialog dialog = new ConfirmDialog();
        // Being the target fragment is what lets this page receive the dialog's result in
        // onActivityResult.
        dialog.setTargetFragment(this, 1003);
        dialog.setArguments(arguments);
        dialog.show(getFragmentManager(), "_confirm_dialog");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // OK unselects the state with its dependents; any other answer only the state.
        if (1003 == requestCode && result != null && result.hasExtra("_data")) {
            // An unreadable id comes back as -1, which equals View.NO_ID, so nothing is
            // unselected.
            int stateId = StringUtils.toIntOrMinusOne(result.getSerializableExtra("_data").toString());
            if (stateId == View.NO_ID) {
                return;
            }
            if (Activity.RESULT_OK == resultCode) {
                presenter.deselectAll(stateId);
            } else {
                presenter.deselectState(stateId);
            }
        }
    }

    private void showNumericInput(int featureId) {
        NumericInputDialog dialog = NumericInputDialog.newInstance(featureId);
        dialog.setListener(this);
        dialog.show(getFragmentManager(), "numeric_input");
    }

    /**
     * A changed valid value replaces the stored one, a blank one clears it, an invalid one shows
     * an error.
     */
    @Override
    public void onNumericInput(int featureId, String input) {
        Logger.debug("onNumericInput, featureId: %d, input: %s", featureId, input);
        // Read before any change, so a blank input clears only a value that already exists.
        boolean hasValue = ItemUtils.hasFeatureValue(featureId);

        if (StringUtils.isNotBlank(input)) {
            // Invalid input leaves holder null, and that is what triggers the error dialog below.
            NumericInputHolder holder = NumericInputParser.isValidInput(input)
                    ? NumericInputParser.parseInput(input) : null;
            if (holder == null) {
                Bundle arguments = new Bundle();
                arguments.putString("_message", ResourceUtils.getStringByName("error_invalid_numeric_input"));
                arguments.putString("_message_2", ResourceUtils.getStringByName("error_invalid_numeric_input_2"));
                AlertDialog dialog = new AlertDialog();
                dialog.setArguments(arguments);
                // Shown through the child fragment manager, unlike this page's other dialogs.
                dialog.show(getChildFragmentManager(), "error_dialog");
            } else if (!hasValue || !holder.equals(getSelectionStore().getNumericInput(featureId))) {
                presenter.setNumericValue(featureId, holder);
            }
        } else if (hasValue) {
            presenter.clearFeatureValue(featureId);
        }
    }

    /**
     * Opens the fact sheet of a feature (type 1) or a state (type 2): a web address in the
     * browser, any other one in its screen.
     */
    private void openItem(byte itemType, int itemId) {
        String url = 1 == itemType ? ItemUtils.getFeatureFactsheet(itemId)
                : 2 == itemType ? ItemUtils.getStateFactsheet(itemId) : "";
        if (!StringUtils.hasText(url)) {
            return;
        }
        // The "http" prefix also matches https addresses.
        if (url.startsWith("http")) {
            UrlOpener.openUrl(getActivity(), url);
            return;
        }
        // The feature screen and the state screen both take the id in "_item_id".
        Intent intent = new Intent(getActivity(), 1 == itemType ? FeatureActivity.class : StateActivity.class);
        intent.putExtra("_item_id", itemId);
        startActivity(intent);
    }
}
