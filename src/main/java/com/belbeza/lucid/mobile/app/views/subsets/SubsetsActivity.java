/*
 * Shows a two-tab list of subsets that the user can tick, keeps the ticked set in a presenter, and
 * finishes with RESULT_OK or RESULT_CANCELED. onCreate wires up the presenter, adapter and
 * toolbar. It then picks the starting tab from the intent or from saved state and asks the
 * presenter to load that tab's subsets; the items reach the adapter through the SubsetsView
 * callback onSubsetsLoaded. Row taps come back from the adapter as onItemSelected, which records
 * them in the presenter and refreshes the apply button. Leaving with unapplied changes goes
 * through a confirm dialog whose answer arrives in onDialogResult.
 */
package com.belbeza.lucid.mobile.app.views.subsets;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.belbeza.lucid.mobile.app.views.subsets.model.SubsetItem;

import app.dialog.ConfirmDialog;

import app.resources.DrawableRes;
import app.resources.LayoutIds;
import resources.MenuIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import presenter.SubsetsPresenter;
import presenter.SubsetsPresenterImpl;
import presenter.SubsetsView;

import base.BaseActivity;

import callbacks.ActivityCallbacks;
import listener.DialogResultListener;
import listeners.SubsetSelectionListener;

import util.StringUtils;

import java.io.Serializable;
import java.util.List;
import timber.log.Timber;

public class SubsetsActivity extends BaseActivity implements SubsetsView, DialogResultListener, SubsetSelectionListener, ActivityCallbacks {

    /**
     * Holds the selection state. It is attached in onCreate and detached in onDestroy, so calls
     * into it are only made between those two.
     */
    private SubsetsPresenter presenter;

    @BindView
    ViewGroup mContainer;
    @BindView
    Toolbar mToolbar;
    @BindView
    TabLayout mTabLayout;
    @BindView
    RecyclerView mRecyclerView;
    @BindView
    Button mApplyButton;

    private String title;
    /**
     * Set once any item's selection changes and never cleared afterwards. From then on, every load
     * also invalidates the options menu, so onPrepareOptionsMenu can relabel the select action.
     */
    private boolean menuNeedsRefresh = false;
    private SubsetsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activitySubsets);
        // The @BindView fields stay null until this bind runs, so no view may be touched before
        // it.
        ButterKnife.bind(this);
        presenter = new SubsetsPresenterImpl();
        presenter.attachView(this);

        adapter = new SubsetsAdapter(this);
        adapter.setListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        title = getIntent().getStringExtra("_title");
        boolean hasTitle = !StringUtils.isNullOrBlank(title);
        // A missing or blank "_title" extra falls back to the default title string.
        if (!hasTitle) {
            title = getString(StringIds.defaultTitle);
        }

        // A missing extra counts as type 1. mapTypeToTabIndex turns 2 into tab 1 and any other
        // value into tab 0.
        byte subsetType = getIntent().getByteExtra("_subset_type", (byte) 1);
        int tabIndex = mapTypeToTabIndex(subsetType);
        Timber.d("tabIndex: %d", tabIndex);

        // After recreation, the saved tab index wins over the intent's. The presenter restores its
        // selection before updateApplyButton reads hasChanges.
        if (savedInstanceState != null) {
            tabIndex = savedInstanceState.getInt("_tab_index", tabIndex);
            presenter.restoreInstanceState(savedInstanceState);
        }

        setupToolbar();
        // Tabs are added before the listener is registered, so selecting the starting tab here
        // does not fire onTabSelected; the first load is made explicitly below instead.
        setupTabLayout(tabIndex);
        setTitle(title);
        updateApplyButton();

        // Reads the position back from the tab layout rather than reusing subsetType, so a
        // restored tab index decides what is loaded.
        byte type = mapTabPositionToType(mTabLayout.getSelectedTabPosition());
        presenter.loadSubsets(type);
    }

    private void updateApplyButton() {
        // Apply stays disabled while the presenter reports no unapplied changes.
        boolean enabled = presenter.hasChanges();
        mApplyButton.setEnabled(enabled);
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onSubsetsLoaded(byte subsetType, List<SubsetItem> subsets) {
        Timber.d("onSubsetsLoaded: %s", subsets);
        try {
            adapter.setItems(subsets);
        } finally {
            // Sits in finally so the menu is refreshed even if setItems throws.
            if (menuNeedsRefresh) {
                invalidateOptionsMenu();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(MenuIds.subsetsMenu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (android.R.id.home == id) {
            // The toolbar's up arrow goes through onBackPressed, so unapplied changes still raise
            // the discard dialog.
            onBackPressed();
            return true;
        }

        if (ViewIds.selectAction == id) {
            toggleAllSelections();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        Timber.d("onPrepareOptionsMenu...");
        // With an empty list, allSubsetsSelected returns true, so the label reads as the deselect
        // text.
        int stringResId = allSubsetsSelected() ? StringIds.deselectAll : StringIds.selectAll;
        String title = getString(stringResId);
        MenuItem menuItem = menu.findItem(ViewIds.selectAction);
        menuItem.setTitle(title);

        return super.onPrepareOptionsMenu(menu);
    }

    private boolean allSubsetsSelected() {
        // getSubsetIds returns the id of every listed item, selected or not, so this checks that
        // all of them are selected. An empty list counts as all selected.
        for (int id : adapter.getSubsetIds()) {
            if (!presenter.isSelected(id)) {
                return false;
            }
        }

        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Lets onCreate reselect the same tab after the activity is recreated.
        outState.putInt("_tab_index", mTabLayout.getSelectedTabPosition());
        presenter.saveInstanceState(outState);
    }

    @Override
    @OnClick
    public void onViewClicked(View view) {
        Timber.d("onViewClicked...");

        final int id = view.getId();
        if (ViewIds.applyButton == id) {
            boolean modified = presenter.hasChanges();
            // With changes, the presenter is handed its own current selection and the caller gets
            // RESULT_OK. Otherwise the caller gets RESULT_CANCELED. The activity finishes in both
            // cases.
            if (modified) {
                presenter.applySelection(presenter.getSelection());
                setResult(Activity.RESULT_OK);
            } else {
                setResult(Activity.RESULT_CANCELED);
            }

            finish();
        }
    }

    @Override
    public void onDialogResult(int requestCode, int resultCode, Serializable data) {
        Timber.d("onDialogResult, request: %d, result: %d", requestCode, resultCode);
        // Must equal the request code used in showDiscardChangesDialog. Other codes, and any
        // answer other than RESULT_OK, leave the activity open.
        final int DISCARD_CHANGES_REQUEST = 3000;
        if (requestCode == DISCARD_CHANGES_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While changes are pending, back is consumed here and the dialog decides whether to
        // leave.
        if (presenter.hasChanges()) {
            showDiscardChangesDialog();
            return;
        }

        super.onBackPressed();
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setHomeAsUpIndicator(DrawableRes.navigationIcon);
        }
    }

    private void setupTabLayout(int tabIndex) {
        Timber.d("setupTabLayout, tabIndex: %d", tabIndex);

        int itemIndex = 0;
        // The second argument selects the tab whose index matches. For example, tabIndex 1 selects
        // the second tab and not the first.
        mTabLayout.addTab(mTabLayout.newTab().setText(getString(StringIds.firstTabTitle)), itemIndex == tabIndex);
        itemIndex++;
        mTabLayout.addTab(mTabLayout.newTab().setText(getString(StringIds.secondTabTitle)), itemIndex == tabIndex);

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Timber.d("onTabReselected, position: %d", tab.getPosition());
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Timber.d("onTabSelected, position: %d", tab.getPosition());
                // Position 1 loads type 2; any other position loads type 1.
                byte subsetType = mapTabPositionToType(tab.getPosition());
                presenter.loadSubsets(subsetType);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
    }

    private void showDiscardChangesDialog() {
        Timber.d("showDiscardChangesDialog...");
        final int DISCARD_CHANGES_REQUEST = 3000;
        String message = getString(StringIds.discardChangesMessage);
        ConfirmDialog dialog = ConfirmDialog.newInstance(DISCARD_CHANGES_REQUEST, message);
        // The button labels are added to the argument bundle of the dialog that newInstance
        // returned.
        Bundle bundle = dialog.getArguments();
        String okTitle = getString(StringIds.dialogPositive);
        String cancelTitle = getString(StringIds.dialogNegative);
        bundle.putString("_positive_text", okTitle);
        bundle.putString("_negative_text", cancelTitle);

        dialog.show(getSupportFragmentManager(), "_confirm_dialog");
    }

    @Override
    public void onItemSelected(int id, boolean selected) {
        Timber.d("onItemSelected: %d, selected: %b", id, selected);
        try {
            // If the presenter throws, menuNeedsRefresh is not set, but the apply button is still
            // updated in finally.
            presenter.setSelected(id, selected);
            // the Select all / Deselect all label is brought up to date on the next load
            menuNeedsRefresh = true;
        } finally {
            updateApplyButton();
        }
    }

    // Selects every subset, or deselects them all when all are already selected.
    public void toggleAllSelections() {
        Timber.d("doSelectAction...");
        try {
            // For example, with three rows of which two are ticked, allSelected is false, so all
            // three are set to selected. Each id goes through onItemSelected, so the presenter,
            // the menu flag and the apply button are updated per item.
            boolean allSelected = allSubsetsSelected();
            boolean select = !allSelected;
            for (int id : adapter.getSubsetIds()) {
                onItemSelected(id, select);
            }
        } finally {
            // The adapter's own items are not changed above, so the current tab is loaded again
            // from the presenter to redraw the checkboxes.
            refreshData();
        }
    }

    private void refreshData() {
        Timber.d("refreshData...");
        final byte type = mapTabPositionToType(mTabLayout.getSelectedTabPosition());
        presenter.loadSubsets(type);
    }

    /**
     * Tab position 1 maps to type 2; position 0 and any other value map to type 1.
     */
    private byte mapTabPositionToType(int index) {
        byte type;
        switch (index) {
            case 1:
                type = 2;
                break;
            default:
                type = 1;
                break;
        }
        return type;
    }

    /**
     * The inverse of mapTabPositionToType: type 2 maps to tab 1, and every other value maps to tab
     * 0. Types 1 and 2 round-trip exactly.
     */
    private int mapTypeToTabIndex(int type) {
        int index = 0;
        switch (type) {
            case 2:
                index = 1;
                break;
            default:
                break;
        }

        return index;
    }
}
