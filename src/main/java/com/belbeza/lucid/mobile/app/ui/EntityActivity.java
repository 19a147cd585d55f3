/*
 * Shows one entity in a hosted fragment and wires the screen around it. On first creation onCreate
 * picks a ContentFragment for the entity's fact sheet when content fragments are enabled and a
 * path exists, or else an EntityFragment carrying forwarded intent extras; recreations keep the
 * restored fragment. The toolbars, floating button and footer come from ButterKnife binding, and
 * menu entries are gated by config flags. Through the implemented callbacks, scroll events drive
 * the floating button, find results drive the search bar, and asset links open entity or
 * intro-content screens. Back and home first go to the fragment.
 */
package com.belbeza.lucid.mobile.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.intent.EntityIntents;
import app.resources.AppConfig;
import app.resources.AppContextHolder;
import app.resources.ConfigResIds;
import app.resources.LayoutIds;
import resources.MenuIds;
import app.resources.StringIds;
import app.resources.ViewIds;
import app.util.AssetUtils;
import app.util.EntityNames;
import app.util.FactSheetLookup;
import app.util.ImagePaths;
import app.util.KeyboardUtils;
import app.util.ResourceUtils;
import app.util.ViewHelper;

import broadcast.LocalBroadcaster;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.belbeza.lucid.mobile.app.views.intro.IntroContentActivity;
import com.belbeza.lucid.mobile.app.views.why_discarded.WhyDiscardedFragment;
import com.belbeza.lucid.mobile.core.model.Entity;

import base.BaseActivity;

import content.ContentFragment;

import listeners.FabVisibilityListener;
import listeners.FindNextListener;
import listeners.ScrollToTopListener;

import features.FeatureFlags;

import options.EntityOptionsFragment;

import callbacks.ActivityCallbacks;
import callbacks.BackPressHandler;
import callbacks.FindResultListener;
import callbacks.LinkCallbacks;
import callbacks.ScrollListener;

import util.StringUtils;

import logging.Logger;

import java.sql.SQLException;

public class EntityActivity extends BaseActivity implements ActivityCallbacks, ScrollListener,
        FindResultListener, LinkCallbacks {

    /**
     * Built in the constructor as a FabVisibilityListener whose hide and show hooks toggle the
     * floating button; onScrolled passes scroll deltas to it.
     */
    private ScrollListener fabVisibilityHandler;
    @BindView(ViewIds.toolbar)
    Toolbar mToolbar;
    @BindView(ViewIds.searchToolbar)
    View mSearchToolbar;
    @BindView(ViewIds.fab)
    FloatingActionButton mFab;
    @BindView(ViewIds.footerLayout)
    View mFooterLayout;
    /**
     * Fixed at true, so setFabVisible and onScrolled always act on the button.
     */
    private final boolean fabAllowed = true;
    private final boolean searchAllowed = false;
    /**
     * Starts from the search config resource and can be overridden by the "_enable_search" extra;
     * it decides both whether the search menu is inflated and whether its action runs.
     */
    private boolean searchEnabled = false;
    private boolean searchVisible = false;
    /**
     * Entity shown, from the "_item_id" extra; -1 when absent.
     */
    private int itemId;
    /**
     * Set only on first creation when the intent carries "_search_query"; while it has no text,
     * onFindResult hides the count and the arrows.
     */
    private String searchQuery;

    public EntityActivity() {
        fabVisibilityHandler = new FabVisibilityListener() {
            @Override
            public boolean hideFab() {
                return setFabVisible(false);
            }

            @Override
            public boolean showFab() {
                return setFabVisible(true);
            }
        };
    }

    /**
     * True when the fragment in the container is a BackPressHandler and reports the event as
     * handled; any other fragment leaves the event to the caller.
     */
    private boolean handlesBackPress() {
        boolean handled = false;
        Fragment fragment = getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
        if (fragment instanceof BackPressHandler) {
            BackPressHandler handler = (BackPressHandler) fragment;
            handled = handler.handleBackPress();
        }

        return handled;
    }

    /**
     * Returns the fact sheet's text path, or null when there is no such entity, the entity has no
     * fact sheet or the lookup throws SQLException.
     */
    private String loadFactSheetPath(int itemId) {
        try {
            Entity entity = getDatabase().getEntityDao().getEntity(itemId);
            if (entity != null && entity.getHasFactSheet()) {
                return ImagePaths.getTextPath(entity.getFactSheetPath());
            }
        } catch (SQLException se) {
            Logger.error(se, "Exception: %s", se.getMessage());
        }
        return null;
    }

    /**
     * Returns the requested state, which the listener hooks pass on as their own result.
     */
    private boolean setFabVisible(boolean visible) {
        Logger.debug("setFabVisible: %b", visible);

        if (fabAllowed) {
            ViewHelper.setViewVisible(mFab, visible);
        }
        return visible;
    }

    /**
     * Swaps the main toolbar for the search toolbar. On show the query gets focus and the
     * keyboard, and the previous, next and count views stay hidden until onFindResult reports
     * matches; on hide the keyboard is dismissed.
     */
    private void setSearchVisible(boolean visible) {
        Logger.debug("setSearchVisible: %b", visible);

        EditText query = mSearchToolbar.findViewById(ViewIds.searchQuery);
        if (visible) {
            query.requestFocus();
            KeyboardUtils.toggleSoftInput(query);

            View prevButton = mSearchToolbar.findViewById(ViewIds.searchPrevButton);
            prevButton.setVisibility(View.GONE);
            View nextButton = mSearchToolbar.findViewById(ViewIds.searchNextButton);
            nextButton.setVisibility(View.GONE);
            View countText = mSearchToolbar.findViewById(ViewIds.searchCountText);
            countText.setVisibility(View.GONE);
        } else {
            KeyboardUtils.hideSoftInput(query);
        }
        mToolbar.setVisibility(visible ? View.GONE : View.VISIBLE);
        mSearchToolbar.setVisibility(visible ? View.VISIBLE : View.GONE);

        searchVisible = visible;
    }

    /**
     * Must run after ButterKnife.bind, since mToolbar is only assigned there.
     */
    private void setupToolbar() {
        setSupportActionBar(mToolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }

    private void hideSearchToolbar() {
        mSearchToolbar.setVisibility(View.GONE);
    }

    /**
     * reverse maps to findNext(false), so the previous button searches backwards and the next
     * button forwards.
     */
    private void applySearchToFragment(boolean reverse) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
        if (fragment instanceof FindNextListener) {
            FindNextListener findNextListener = (FindNextListener) fragment;
            findNextListener.findNext(!reverse);
        }
    }

    @Override
    public void onFindResult(int activeMatchOrdinal, int numberOfMatches) {
        if (StringUtils.hasText(searchQuery)) {
            TextView countText = mSearchToolbar.findViewById(ViewIds.searchCountText);
            // The ordinal is zero-based and shown one-based: ordinal 2 of 5 matches reads "3/5";
            // with no matches it reads "0/0" and the arrows are hidden.
            countText.setText(String.format("%d/%d", numberOfMatches > 0 ? activeMatchOrdinal + 1 : 0, numberOfMatches));
            countText.setVisibility(View.VISIBLE);

            View nextButton = mSearchToolbar.findViewById(ViewIds.searchNextButton);
            nextButton.setVisibility(numberOfMatches > 0 ? View.VISIBLE : View.GONE);

            View prevButton = mSearchToolbar.findViewById(ViewIds.searchPrevButton);
            prevButton.setVisibility(numberOfMatches > 0 ? View.VISIBLE : View.GONE);
        } else {
            // Without query text all three search controls stay hidden.
            View countText = mSearchToolbar.findViewById(ViewIds.searchCountText);
            countText.setVisibility(View.GONE);

            View nextButton = mSearchToolbar.findViewById(ViewIds.searchNextButton);
            nextButton.setVisibility(View.GONE);

            View prevButton = mSearchToolbar.findViewById(ViewIds.searchPrevButton);
            prevButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        if (fabAllowed) {
            fabVisibilityHandler.onScrolled(dx, dy);
        }
    }

    @Override
    public void onBackPressed() {
        if (handlesBackPress()) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.layoutEntity);
        ButterKnife.bind(this);

        setupToolbar();

        itemId = getIntent().getIntExtra("_item_id", -1);
        searchEnabled = ResourceUtils.getBoolean(ConfigResIds.featureSearch);
        if (getIntent().hasExtra("_enable_search")) {
            searchEnabled = getIntent().getBooleanExtra("_enable_search", searchEnabled);
        }

        Fragment fragment;
        // The fragment is only created when there is no saved state; on recreation the fragment
        // manager restores the existing one, and adding another would stack a second fragment in
        // the container.
        if (savedInstanceState == null) {
            String factSheetPath = loadFactSheetPath(itemId);
            // A fact sheet path counts only when it has text, so a null from loadFactSheetPath
            // falls back to EntityFragment.
            boolean contentFragmentEnabled = AppConfig.isContentFragmentEnabled() && StringUtils.hasText(factSheetPath);
            if (contentFragmentEnabled) {
                fragment = ContentFragment.newInstance(factSheetPath);
            } else {
                fragment = EntityFragment.newInstance(itemId);
                if (getIntent().hasExtra("_content_path")) {
                    String contentPath = getIntent().getStringExtra("_content_path");
                    // Each optional extra is copied into the fragment's arguments only when the
                    // intent carries it.
                    fragment.getArguments().putString("_content_path", contentPath);
                }
                if (getIntent().hasExtra("_search_query")) {
                    searchQuery = getIntent().getStringExtra("_search_query");
                    fragment.getArguments().putString("_search_query", searchQuery);
                }
                if (getIntent().hasExtra("_show_title")) {
                    boolean showTitle = getIntent().getBooleanExtra("_show_title", false);
                    fragment.getArguments().putBoolean("_show_title", showTitle);
                }
            }

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(ViewIds.fragmentContainer, fragment);
            ft.commit();
        }

        // The search toolbar starts hidden while the main toolbar shows.
        hideSearchToolbar();

        mFab.setOnClickListener(this::onViewClicked);
        setFabVisible(false);

        // The footer is shown, and its button wired, only when the footer flag is on.
        if (ResourceUtils.getBoolean(ConfigResIds.featureFooter)) {
            mFooterLayout.findViewById(ViewIds.footerButton).setOnClickListener(this::onViewClicked);
            mFooterLayout.setVisibility(View.VISIBLE);
        } else {
            mFooterLayout.setVisibility(View.GONE);
        }

        // Title order: the "_title" extra; if null or blank, either the entity's name or the
        // "title_entity" string resource, chosen by config.
        String title = getIntent().getExtras().getString("_title");
        if (StringUtils.isNullOrBlank(title)) {
            if (AppConfig.isTitleFromEntity()) {
                title = EntityNames.getEntityNameById(itemId);
            } else {
                title = ResourceUtils.getStringByName("title_entity");
            }
        }
        setTitle(title);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first keeps repeated calls from stacking duplicate entries; the base menu comes
        // first and the optional menus follow in a fixed order.
        menu.clear();
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(MenuIds.menuBase, menu);

        if (ResourceUtils.getBoolean(ConfigResIds.featureDescription)) {
            inflater.inflate(MenuIds.menuDescription, menu);
        }
        if (ResourceUtils.getBoolean(ConfigResIds.featureEntityLinks)) {
            inflater.inflate(MenuIds.menuEntityLinks, menu);
        }
        if (ResourceUtils.getBoolean(ConfigResIds.featureReport)) {
            inflater.inflate(MenuIds.menuReport, menu);
        }
        // Search follows searchEnabled, so the intent override applies here too.
        if (searchEnabled) {
            inflater.inflate(MenuIds.menuSearch, menu);
        }
        if (ResourceUtils.getBoolean(ConfigResIds.featureShare)) {
            inflater.inflate(MenuIds.menuShare, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Logger.debug("onOptionsItemSelected, itemId: %d", item.getItemId());
        // Each action re-checks its config flag (search the flag the intent may have overridden).
        // The event is consumed even when the flag is off.
        if (item.getItemId() == ViewIds.actionSearch) {
            if (searchEnabled) {
                EntityIntents.openSearch(this, itemId);
            }
            return true;
        }
        if (item.getItemId() == ViewIds.actionDescription) {
            if (ResourceUtils.getBoolean(ConfigResIds.featureDescription)) {
                EntityIntents.openDescription(this, itemId);
            }
            return true;
        }
        if (item.getItemId() == ViewIds.actionEntityLinks) {
            if (ResourceUtils.getBoolean(ConfigResIds.featureEntityLinks)) {
                Fragment fragment = getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
                if (fragment instanceof EntityFragment) {
                    ((EntityFragment) fragment).openEntityLinksMenu();
                }
            }
            return true;
        }
        if (item.getItemId() == ViewIds.actionReport) {
            if (ResourceUtils.getBoolean(ConfigResIds.featureReport)) {
                EntityIntents.submitReport(this, itemId);
            }
            return true;
        }
        if (item.getItemId() == ViewIds.actionShare) {
            if (ResourceUtils.getBoolean(ConfigResIds.featureShare)) {
                EntityIntents.shareEntity(this, itemId);
            }
            return true;
        }
        // Home asks the fragment first and finishes the activity only if the fragment does not
        // handle it.
        if (item.getItemId() == android.R.id.home) {
            if (handlesBackPress()) {
                return true;
            }
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The floating button is hidden again on every resume.
        setFabVisible(false);

        if (FeatureFlags.isAnalyticsEnabled()) {
            String entityName = EntityNames.getEntityNameById(itemId);
            // The screen name is "/entity/" followed by the slug of the entity's name.
            String screenName = String.format("/entity/%s", EntityNames.toSlug(entityName));
            AppContextHolder.getInstance().getAnalytics().trackScreen(this, screenName);
        }
    }

    /**
     * Dispatches on the clicked view's ID; each matching branch returns, and any view with no
     * matching ID falls through to the tag check at the end.
     */
    @Override
    public void onViewClicked(View view) {
        Logger.debug("onViewClicked...");

        BottomSheetDialogFragment bottomSheet;
        if (view.getId() == ViewIds.whyDiscardedButton) {
            // Reads the ID stored in the view's tag under itemIdTag, not the activity's itemId
            // field.
            int itemId = ViewHelper.getTagInt(view, ViewIds.itemIdTag);
            Bundle args = new Bundle();
            args.putInt("_item_id", itemId);
            bottomSheet = new WhyDiscardedFragment();
            bottomSheet.setArguments(args);
            bottomSheet.show(getSupportFragmentManager(), "bottom_sheet");
            return;
        }

        if (view.getId() == ViewIds.fab) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
            if (fragment instanceof ScrollToTopListener) {
                ((ScrollToTopListener) fragment).scrollToTop();
            }
            return;
        }

        if (view.getId() == ViewIds.footerButton) {
            // With the footer report flag on, the footer button files a report; otherwise it opens
            // the options bottom sheet.
            if (ResourceUtils.getBoolean(ConfigResIds.featureFooterReport)) {
                EntityIntents.submitReport(this, itemId);
                return;
            }

            bottomSheet = new EntityOptionsFragment();
            bottomSheet.show(getSupportFragmentManager(), "bottom_sheet");
            return;
        }

        if (view.getId() == ViewIds.searchCloseButton) {
            setSearchVisible(false);
            return;
        }

        if (view.getId() == ViewIds.searchPrevButton) {
            applySearchToFragment(true);
            return;
        }

        if (view.getId() == ViewIds.searchNextButton) {
            applySearchToFragment(false);
            return;
        }

        String tag = ViewHelper.getTagString(view);
        // The seven-character prefix is cut off, so a tag "action:x" sends "x" together with the
        // activity's itemId as a local broadcast.
        if (tag.startsWith("action:")) {
            // strip the "action:" prefix
            String action = view.getTag().toString().substring(7);

            Intent i = new Intent();
            i.setAction(getString(StringIds.entityActionBroadcast));
            i.putExtra("_action", action);
            i.putExtra("_item_id", itemId);

            Logger.debug("sending broadcast: %s", i.getAction());

            LocalBroadcaster.getInstance(this).sendBroadcast(i);
        }
    }

    /**
     * Returns false only for URLs outside the asset root; every asset URL returns true, whether it
     * opened a screen or only logged a warning.
     */
    @Override
    public boolean shouldInterceptUrlLoading(WebView view, String url) {
        Logger.debug("shouldInterceptUrlLoading: %s", url);

        if (!url.startsWith("file:///android_asset/")) {
            return false;
        }

        // path relative to the asset root
        String factSheetPath = url.substring(22);
        String assetPath = ImagePaths.getTextPath("");
        // A path under the text-path root is looked up as a fact sheet; a hit opens that entity,
        // and -1 falls through to the plain asset check.
        if (factSheetPath.startsWith(assetPath)) {
            int entityId = FactSheetLookup.findEntityIdByFactSheetPath(factSheetPath.substring(assetPath.length()));
            if (entityId != -1) {
                EntityIntents.openEntity(this, entityId);
                return true;
            }
        }

        assetPath = AssetUtils.toAssetFilePath(url);
        boolean exists = AssetUtils.assetExists(assetPath);
        if (exists) {
            // An existing asset opens in IntroContentActivity with the asset-relative path, back
            // navigation and an empty title.
            Intent intent = new Intent(this, IntroContentActivity.class);
            intent.putExtra("_content_path", factSheetPath);
            intent.putExtra("_back_navigation", true);
            intent.putExtra("_title", "");
            startActivity(intent);
        } else {
            Logger.warn("invalid assetPath or does not exist: %s", assetPath);
        }

        return true;
    }
}
