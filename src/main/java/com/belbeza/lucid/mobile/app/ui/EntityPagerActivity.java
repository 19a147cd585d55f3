/*
 * Shows a swipeable sequence of entity pages, one per id in an ordered id list taken from the
 * intent or, when the intent has none, from every id getKeyMatcher() returns. PagerAdapter builds
 * a ContentFragment for a page when entity content is enabled and the entity has a fact sheet;
 * otherwise it builds an EntityFragment. PageChangeListener records the selected index in
 * currentIndex, which getCurrentItemId, the menu actions, the footer and the broadcasts read.
 * Scroll deltas passed to onScrolled drive a FAB visibility listener, and every change of primary
 * page and every resume hide the FAB again. Links tapped in page WebViews come back through
 * shouldInterceptUrlLoading, which turns asset links into entity or content screens.
 */
package com.belbeza.lucid.mobile.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.intent.EntityIntents;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.belbeza.lucid.mobile.app.views.intro.IntroContentActivity;
import com.belbeza.lucid.mobile.app.views.why_discarded.WhyDiscardedFragment;
import com.belbeza.lucid.mobile.core.model.Entity;

import app.resources.AppConfig;
import app.resources.AppContextHolder;
import app.resources.ConfigResIds;
import app.resources.IntegerIds;
import app.resources.LayoutIds;
import resources.MenuIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import app.util.AssetUtils;
import app.util.EntityNames;
import app.util.FactSheetLookup;
import app.util.ImagePaths;
import app.util.ResourceUtils;
import app.util.ViewHelper;

import base.BaseActivity;

import content.ContentFragment;
import listeners.FabVisibilityListener;
import listeners.ScrollToTopListener;
import features.FeatureFlags;
import prefs.PreferenceHelper;
import options.EntityOptionsFragment;
import callbacks.ActivityCallbacks;
import callbacks.LinkCallbacks;
import callbacks.ScrollListener;
import util.CollectionUtils;
import util.StringUtils;
import logging.Logger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class EntityPagerActivity extends BaseActivity implements ScrollListener, ActivityCallbacks, LinkCallbacks {

    @BindView(ViewIds.toolbar) Toolbar mToolbar;
    @BindView(ViewIds.fab) FloatingActionButton mFab;
    @BindView(ViewIds.footerView) ViewGroup mFooterView;
    @BindView(ViewIds.viewPager) ViewPager mViewPager;
    @BindView(ViewIds.bannerView) ViewGroup mBannerView;

    /**
     * Created in onCreate; it also tracks the fragment most recently made primary, and the FAB and
     * entity-links actions act on that fragment.
     */
    private PagerAdapter pagerAdapter;
    private PageChangeListener pageChangeListener;

    /**
     * Ordered entity ids; page position i shows itemIds.get(i), so positions, currentIndex and the
     * initial itemId lookup all index this list.
     */
    private List<Integer> itemIds;
    /**
     * Index of the selected page, written only by PageChangeListener.onPageSelected; it starts at
     * 0.
     */
    private int currentIndex;
    /**
     * Config default for search, replaced by the "_enable_search" extra when the intent carries
     * one; it gates both the search menu and the search action.
     */
    private boolean searchEnabled;
    /**
     * Title from the intent or the default resource string; it is also the fallback when dynamic
     * titles find no entity name.
     */
    private String title;

    /**
     * Text-content path for an empty name, computed once in onCreate and used as the prefix that
     * marks a link as pointing at a fact sheet.
     */
    private String contentRootPath;

    /**
     * Maps currentIndex to an entity id and returns -1 when the index is outside the list, for
     * example when the list is empty, so callers get -1 instead of an exception.
     */
    private int getCurrentItemId() {
        if (currentIndex >= 0 && currentIndex < itemIds.size()) {
            return itemIds.get(currentIndex);
        }
        return -1;
    }

    /**
     * Called by PagerAdapter.setPrimaryItem only when a different fragment becomes primary, so
     * each new page starts with the FAB hidden; in this file the FAB is switched on only through
     * showFab.
     */
    private void onPrimaryFragmentChanged(Fragment fragment) {
        setFabVisible(false);
    }

    /**
     * Returns the requested state so that the listener's hideFab and showFab can pass it straight
     * back.
     */
    private boolean setFabVisible(boolean visible) {
        Logger.debug("setFabVisible: %b", visible);
        ViewHelper.setViewVisible(mFab, visible);
        return visible;
    }

    /**
     * Installs the bound toolbar as the action bar and shows the up arrow; onOptionsItemSelected
     * answers its android.R.id.home click with finish().
     */
    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        fabVisibilityListener.onScrolled(dx, dy);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityEntityPager);
        // Fills the @BindView fields through EntityPagerActivity_ViewBinding; every view use below
        // depends on this running right after setContentView.
        ButterKnife.bind(this);

        setupToolbar();
        contentRootPath = ImagePaths.getTextPath("");

        // -1 means no entity was requested, which leaves the pager on page 0.
        int itemId = getIntent().getIntExtra("_item_id", -1);
        itemIds = getIntent().getIntegerArrayListExtra("_item_ids");
        // Without an id list from the caller, all ids from getKeyMatcher() are paged, copied into a
        // new list.
        if (itemIds == null) {
            Logger.warn("entityIds not specified, using remaining set");
            itemIds = new ArrayList<>(getKeyMatcher().getAllEntityIds());
        }

        searchEnabled = ResourceUtils.getBoolean(ConfigResIds.enableSearch);
        if (getIntent().hasExtra("_enable_search")) {
            searchEnabled = getIntent().getBooleanExtra("_enable_search", searchEnabled);
        }

        // The page-change listener is attached before the adapter and before the first
        // setCurrentItem, so a non-zero start position is reported to it.
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        pageChangeListener = new PageChangeListener();
        mViewPager.addOnPageChangeListener(pageChangeListener);
        mViewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current one alive; pages further away are destroyed
        // and later rebuilt through getItem.
        mViewPager.setOffscreenPageLimit(1);

        if (mBannerView != null) {
            // The swipe hint appears only with at least two pages and while the stored dismiss
            // count is at most the configured maximum; with a maximum of 2 it shows at counts 0, 1
            // and 2, and it stops once the third dismissal raises the count to 3.
            boolean showBanner = (CollectionUtils.size(itemIds) > 1) &&
                    PreferenceHelper.getInstance().getInt("pager_hint_dismiss_count") <=
                    ResourceUtils.getInt(IntegerIds.pagerHintMaxDismissCount);
            Logger.debug("banner visible: %b", showBanner);
            mBannerView.setVisibility(showBanner ? View.VISIBLE : View.GONE);
            if (showBanner) {
                mBannerView.findViewById(ViewIds.bannerDismissButton).setOnClickListener(this::onViewClicked);
            }
        }

        // The FAB starts hidden and is shown only by the scroll listener.
        mFab.setOnClickListener(this::onViewClicked);
        setFabVisible(false);

        // When the footer is disabled, its button gets no click listener at all.
        if (ResourceUtils.getBoolean(ConfigResIds.showFooter)) {
            mFooterView.findViewById(ViewIds.footerButton).setOnClickListener(this::onViewClicked);
            mFooterView.setVisibility(View.VISIBLE);
        } else {
            mFooterView.setVisibility(View.GONE);
        }

        // A missing or blank "_title" falls back to the "title_entity" string resource.
        title = getIntent().getStringExtra("_title");
        if (StringUtils.isNullOrBlank(title)) {
            title = ResourceUtils.getStringByName("title_entity");
        }
        setTitle(title);

        // Example: itemId 42 with itemIds [7, 42, 9] gives position 1; an id not in the list, or
        // -1, gives 0.
        int position = 0;
        if (itemId != -1 && itemIds.contains(itemId)) {
            position = itemIds.indexOf(itemId);
        }
        mViewPager.setCurrentItem(position);
        // Selecting page 0 on a fresh pager does not call onPageSelected, so it is invoked here to
        // set currentIndex and the title. An empty list has no page 0 and keeps the title above.
        if (position == 0 && !itemIds.isEmpty()) {
            pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The base entity-pager menu is always inflated, and each optional menu is appended only
        // when its flag is on; the submit-report menu needs both the feature flag and the menu
        // flag.
        getMenuInflater().inflate(MenuIds.entityPager, menu);
        if (ResourceUtils.getBoolean(ConfigResIds.enableSubmitReport) &&
                ResourceUtils.getBoolean(ConfigResIds.showSubmitReportMenu)) {
            getMenuInflater().inflate(MenuIds.submitReport, menu);
        }
        if (ResourceUtils.getBoolean(ConfigResIds.enableDescription)) {
            getMenuInflater().inflate(MenuIds.description, menu);
        }
        if (ResourceUtils.getBoolean(ConfigResIds.enableEntityLinks)) {
            getMenuInflater().inflate(MenuIds.entityLinks, menu);
        }
        if (searchEnabled) {
            getMenuInflater().inflate(MenuIds.search, menu);
        }
        if (ResourceUtils.getBoolean(ConfigResIds.enableShare)) {
            getMenuInflater().inflate(MenuIds.share, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        Logger.debug("onOptionsItemSelected, itemId: %d", itemId);
        // Each handled item re-checks its config flag (search the flag the intent may have
        // overridden) and returns true even when the flag blocks the action, so the item is never
        // passed on.
        if (itemId == ViewIds.actionSearch) {
            if (searchEnabled) {
                EntityIntents.openSearch(this, getCurrentItemId());
            }
            return true;
        } else if (item.getItemId() == ViewIds.actionDescription) {
            if (ResourceUtils.getBoolean(ConfigResIds.enableDescription)) {
                EntityIntents.openDescription(this, getCurrentItemId());
            }
            return true;
        } else if (item.getItemId() == ViewIds.actionEntityLinks) {
            if (ResourceUtils.getBoolean(ConfigResIds.enableEntityLinks)) {
                // The current page opens the entity links itself, so nothing happens when that
                // page is a ContentFragment rather than an EntityFragment.
                Fragment currentFragment = pagerAdapter.getCurrentFragment();
                if (currentFragment instanceof EntityFragment) {
                    ((EntityFragment) currentFragment).openEntityLinksMenu();
                }
            }
            return true;
        } else if (itemId == ViewIds.actionSubmitReport) {
            if (ResourceUtils.getBoolean(ConfigResIds.enableSubmitReport)) {
                EntityIntents.submitReport(this, getCurrentItemId());
            }
            return true;
        } else if (itemId == ViewIds.actionShare) {
            if (ResourceUtils.getBoolean(ConfigResIds.enableShare)) {
                EntityIntents.shareEntity(this, getCurrentItemId());
            }
            return true;
        } else if (itemId == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the FAB on every resume, so returning to the screen starts without it, as a page
        // change does.
        setFabVisible(false);
        if (FeatureFlags.isAnalyticsEnabled()) {
            // Reads the position from the pager itself; with an empty id list, the name "unknown"
            // is passed to toSlug.
            int entityId = CollectionUtils.isNotEmpty(itemIds) ?
                    itemIds.get(mViewPager.getCurrentItem()) : -1;
            String entityName = (entityId != -1) ?
                    EntityNames.getEntityNameById(entityId) : "unknown";
            String screenPath = String.format("/entity/%s", EntityNames.toSlug(entityName));
            AppContextHolder.getInstance().getAnalytics().setCurrentScreen(this, screenPath);
        }
    }

    @Override
    public void onViewClicked(View view) {
        Logger.debug("onViewClicked...");
        if (view.getId() == ViewIds.whyDiscardedButton) {
            // The entity id comes from an int tag on a child of the clicked view, not from the
            // current page, and is handed to the bottom sheet as "_item_id".
            int entityId = ViewHelper.getChildIntTag(view, ViewIds.itemIdTag);
            Bundle args = new Bundle();
            args.putInt("_item_id", entityId);
            WhyDiscardedFragment fragment = new WhyDiscardedFragment();
            fragment.setArguments(args);
            fragment.show(getSupportFragmentManager(), "bottom_sheet");
        } else if (view.getId() == ViewIds.fab) {
            Fragment currentFragment = pagerAdapter.getCurrentFragment();
            // Only pages that implement ScrollToTopListener react; other pages ignore the FAB
            // click.
            if (currentFragment instanceof ScrollToTopListener) {
                ((ScrollToTopListener) currentFragment).scrollToTop();
            }
        } else if (view.getId() == ViewIds.footerButton) {
            // Depending on configuration, the footer either starts a report for the current entity
            // or opens the entity options sheet.
            if (ResourceUtils.getBoolean(ConfigResIds.footerSubmitsReport)) {
                EntityIntents.submitReport(this, getCurrentItemId());
            } else {
                EntityOptionsFragment fragment = new EntityOptionsFragment();
                fragment.show(getSupportFragmentManager(), "bottom_sheet");
            }
        } else if (view.getId() == ViewIds.bannerDismissButton) {
            // Raising the persisted count is what stops the banner in later onCreate calls once
            // the count passes the configured maximum.
            int dismissCount = PreferenceHelper.getInstance().getInt("pager_hint_dismiss_count");
            PreferenceHelper.getInstance().putInt("pager_hint_dismiss_count", dismissCount + 1);
            mBannerView.setVisibility(View.GONE);
        } else {
            String tag = ViewHelper.getTagString(view);
            // Example: a tag of "action:refresh" sends "_action" = "refresh" together with the
            // current entity id, delivered inside this app only through LocalBroadcastManager.
            if (tag.startsWith("action:")) {
                String tagValue = view.getTag().toString().substring("action:".length());
                Intent broadcast = new Intent();
                broadcast.setAction(getString(StringIds.entityActionBroadcast));
                broadcast.putExtra("_action", tagValue);
                broadcast.putExtra("_item_id", getCurrentItemId());
                Logger.debug("sending broadcast: %s", broadcast.getAction());
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcast);
            }
        }
    }

    @Override
    public boolean shouldInterceptUrlLoading(WebView webView, String url) {
        Logger.debug("shouldInterceptUrlLoading: %s", url);
        if (AssetUtils.isAssetUri(url)) {
            String path = url.substring("file:///android_asset/".length());
            if (path.startsWith(contentRootPath)) {
                String factSheetPath = path.substring(contentRootPath.length());
                int entityId = FactSheetLookup.findEntityIdByFactSheetPath(factSheetPath);
                // A fact sheet that belongs to an entity opens that entity's screen; any other
                // existing asset opens in IntroContentActivity with back navigation and an empty
                // title.
                if (entityId != -1) {
                    EntityIntents.openEntity(this, entityId);
                    return true;
                }
            }
            if (!AssetUtils.assetExists(path)) {
                Logger.warn("invalid contentPath or does not exist: " + path);
            } else {
                Intent intent = new Intent(this, IntroContentActivity.class);
                intent.putExtra("_content_path", path);
                intent.putExtra("_back_navigation", true);
                intent.putExtra("_title", "");
                startActivity(intent);
            }
            return true;
        }
        return false;
    }

    /**
     * Because this extends FragmentStatePagerAdapter, pages beyond the offscreen limit are
     * destroyed, and their fragments are recreated from getItem when the user swipes back.
     */
    private class PagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Last fragment passed to setPrimaryItem; it stays null until the pager first sets a
         * primary page.
         */
        private Fragment currentFragment;

        PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Logger.debug("getItem: %d", position);
            int itemId = itemIds.get(position);
            String factSheetContentPath = getFactSheetPath(itemId);
            if (AppConfig.isEntityContentEnabled() &&
                    StringUtils.hasText(factSheetContentPath)) {
                return ContentFragment.newInstance(factSheetContentPath);
            } else {
                Fragment fragment = EntityFragment.newInstance(itemId);
                // The search query from the launching intent is copied into the arguments of every
                // EntityFragment, so each page gets the same query.
                if (getIntent().hasExtra("_search_query")) {
                    String searchQuery = getIntent().getStringExtra("_search_query");
                    fragment.getArguments().putString("_search_query", searchQuery);
                }
                return fragment;
            }
        }

        @Override
        public int getCount() {
            return (itemIds != null ? itemIds.size() : 0);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Logger.debug("destroyItem: %d", position);
            super.destroyItem(container, position, object);
        }

        @Override
        public Parcelable saveState() {
            // Only the "states" entry is replaced; the rest of the Bundle from the superclass is
            // returned as it is.
            Parcelable parcelable = super.saveState();
            // discard the saved fragment states
            if (parcelable instanceof Bundle) {
                ((Bundle) parcelable).putParcelableArray("states", null);
            }
            return parcelable;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            Logger.debug("setPrimaryItem: %d", position);
            // The pager calls this repeatedly for the same page; the identity check makes the FAB
            // reset fire once per change of primary fragment, and objects that are not Fragments
            // are ignored.
            if (currentFragment != object) {
                if (object instanceof Fragment) {
                    currentFragment = (Fragment) object;
                    onPrimaryFragmentChanged(currentFragment);
                }
            }
            super.setPrimaryItem(container, position, object);
        }

        Fragment getCurrentFragment() {
            return currentFragment;
        }
    }

    private class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            Logger.debug("onPageSelected: %d", position);
            // currentIndex is set first because getCurrentItemId and the menu, footer and
            // broadcast actions read it.
            currentIndex = position;
            int entityId = itemIds.get(position);
            // With dynamic titles, the entity name replaces the title, and the stored title is
            // used when the name is empty.
            if (AppConfig.isDynamicTitleEnabled()) {
                String entityName = EntityNames.getEntityNameById(entityId);
                if (StringUtils.hasText(entityName)) {
                    EntityPagerActivity.this.getSupportActionBar().setTitle(entityName);
                } else {
                    EntityPagerActivity.this.getSupportActionBar().setTitle(title);
                }
            }
            if (FeatureFlags.isAnalyticsEnabled()) {
                String entityName = EntityNames.getEntityNameById(entityId);
                // The screen path is "/entity/" followed by the slug of the entity name.
                String screenPath = String.format("/entity/%s", EntityNames.toSlug(entityName));
                AppContextHolder.getInstance().getAnalytics().setCurrentScreen(EntityPagerActivity.this, screenPath);
            }
        }
    }

    /**
     * Returns the text path of the entity's fact sheet, or null when the entity has none or the
     * lookup throws a SQLException, which is only logged.
     */
    private String getFactSheetPath(int entityId) {
        try {
            Entity entity = BaseActivity.getDatabase().getEntityDao()
                    .getEntity(entityId);
            if (entity.getHasFactSheet()) {
                return ImagePaths.getTextPath(entity.getFactSheetPath());
            }
        } catch (SQLException e) {
            Logger.error(e, "Exception: %s", e.getMessage());
        }
        return null;
    }

    /**
     * Built when the activity is constructed; its hideFab and showFab route to setFabVisible and
     * return that method's result.
     */
    private ScrollListener fabVisibilityListener = new FabVisibilityListener() {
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
