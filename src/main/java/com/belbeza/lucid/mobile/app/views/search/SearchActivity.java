/*
 * A search screen that runs text queries through a presenter and lists the results in a
 * RecyclerView, with a bottom-sheet menu of toggles that change how queries run. The query arrives
 * from the launching intent (a search action or a view URI) and is kept in lastQuery. onResume
 * resubmits it through the SearchView, so the listener's submit path clears old results, builds
 * SearchOptions from the three flag fields and calls the presenter. The presenter answers through
 * showResults, which stores the query it reports and fills the adapter. The flags start from
 * SearchSettings, survive recreation through the saved state, and a changed toggle reruns the last
 * query.
 */
package com.belbeza.lucid.mobile.app.views.search;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belbeza.lucid.mobile.app.ui.EntityActivity;
import com.belbeza.lucid.mobile.app.ui.EntityPagerActivity;
import com.belbeza.lucid.mobile.app.views.menu.MenuFragment;
import com.belbeza.lucid.mobile.app.views.menu.model.BaseMenuItem;
import com.belbeza.lucid.mobile.app.views.menu.model.HeaderMenuItem;
import com.belbeza.lucid.mobile.app.views.menu.model.ToggleMenuItem;
import com.belbeza.lucid.mobile.app.views.search.adapter.SearchResultsAdapter;
import com.belbeza.lucid.mobile.app.views.search.model.SearchOptions;
import com.belbeza.lucid.mobile.app.views.search.model.SearchQuery;
import com.belbeza.lucid.mobile.app.views.search.model.SearchResults;

import app.resources.AppConfig;
import app.resources.AppContextHolder;
import app.resources.ColorResources;
import app.resources.DimensionIds;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import app.util.KeyboardUtils;
import app.util.ResourceUtils;
import app.util.StringUtils;
import app.util.ViewHelper;

import java.util.ArrayList;

import app.text.Strings;

import app.menu.OnMenuItemClickListener;

import app.search.SearchPresenter;
import app.search.SearchPresenterImpl;
import app.search.SearchResultsView;
import app.search.SearchSettings;

import callbacks.ActivityCallbacks;

import app.decoration.SpacingItemDecoration;

import timber.log.Timber;

import app.base.BaseActivity;

/**
 * The adapter is also given this activity as its click listener, which is why onViewClicked has
 * branches for result rows and the load-more item as well as the toolbar buttons.
 */
public class SearchActivity extends BaseActivity implements SearchResultsView,
    OnMenuItemClickListener, ActivityCallbacks {

    /**
     * These fields stay null until ButterKnife.bind runs in onCreate.
     */
    @BindView(ViewIds.search_toolbar)
    ViewGroup mSearchToolbar;
    @BindView(ViewIds.search_view)
    SearchView mSearchView;
    @BindView(ViewIds.back_button)
    ImageButton mBackButton;
    @BindView(ViewIds.options_button)
    ImageButton mOptionsButton;
    @BindView(ViewIds.recycler_view)
    RecyclerView mRecyclerView;
    private SearchResultsAdapter resultsAdapter;
    private SearchPresenter searchPresenter;

    /**
     * Holds the query set by handleIntent or reported back in showResults; it is resubmitted in
     * onResume and whenever a toggle changes.
     */
    private String lastQuery;
    /**
     * The three flags take their defaults from SearchSettings, are replaced by saved state after
     * recreation, and are copied into every SearchOptions built in submitSearchQuery.
     */
    private boolean matchAllWords = SearchSettings.isAutoSearch();
    private boolean searchRemainingItems = SearchSettings.isOfflineSearchEnabled();
    private boolean sortResultCount = SearchSettings.isStrictMatching();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_search);

        // Binding must come before any use of the @BindView fields below.
        ButterKnife.bind(SearchActivity.this);

        searchPresenter = new SearchPresenterImpl();
        // Attaching lets the presenter call showLoading and showResults; onDestroy detaches it
        // again.
        searchPresenter.attachView(SearchActivity.this);

        resultsAdapter = new SearchResultsAdapter(SearchActivity.this, Glide.with(SearchActivity.this));
        resultsAdapter.setClickListener(SearchActivity.this);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(SearchActivity.this);
        mRecyclerView.setLayoutManager(layoutManager);

        // The same spacing dimension is passed for both spacing arguments.
        SpacingItemDecoration itemDecoration =
            new SpacingItemDecoration(SearchActivity.this,
                ResourceUtils.getDimensionPixelSize(DimensionIds.list_item_spacing),
                ResourceUtils.getDimensionPixelSize(DimensionIds.list_item_spacing));
        mRecyclerView.addItemDecoration(itemDecoration);

        mRecyclerView.setAdapter(resultsAdapter);

        // The keys must match the ones written in onSaveInstanceState; any missing flag falls back
        // to the same SearchSettings default the field started with.
        if (savedInstanceState != null) {
            this.lastQuery = savedInstanceState.getString("_last_query");
            this.matchAllWords =
                savedInstanceState.getBoolean("_match_all_words", SearchSettings.isAutoSearch());
            this.searchRemainingItems =
                savedInstanceState.getBoolean("_search_remaining_items", SearchSettings.isOfflineSearchEnabled());
            this.sortResultCount =
                savedInstanceState.getBoolean("_sort_result_count", SearchSettings.isStrictMatching());
        }

        // setup views
        setupSearchView();

        mBackButton.setOnClickListener(SearchActivity.this::onViewClicked);
        mOptionsButton.setOnClickListener(SearchActivity.this::onViewClicked);

        // handleIntent only records lastQuery; the search itself runs from onResume, which follows
        // onCreate.
        handleIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        searchPresenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Timber.d("onNewIntent: %s", intent);

        // onResume follows a new intent, so the query just stored replaces the old one and is
        // submitted there.
        handleIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Timber.d("onResume...");
        // Passing true as the submit argument makes the SearchView call onQueryTextSubmit, so
        // returning to this screen reruns the last search each time.
        if (Strings.hasText(lastQuery)) {
            // trigger a search
            mSearchView.setQuery(lastQuery, true);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("_last_query", lastQuery);
        outState.putBoolean("_match_all_words", matchAllWords);
        outState.putBoolean("_search_remaining_items", searchRemainingItems);
        outState.putBoolean("_sort_result_count", sortResultCount);
    }

    /**
     * ACTION_SEARCH takes the query extra, ACTION_VIEW converts the data URI's last path segment,
     * and any other action leaves lastQuery unchanged.
     */
    private void handleIntent(Intent intent) {
        Timber.d("handleIntent, action: %s", intent.getAction());
        // handle intent
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            Timber.d("search, query: %s", query);
            lastQuery = query;

        } else if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            String pathSegment = intent.getData().getLastPathSegment();
            Timber.d("view, query: %s", pathSegment);
            lastQuery = StringUtils.fromPathSegment(pathSegment);
        }
    }

    private void setupSearchView() {
        Timber.d("setupSearchView...");

        SearchManager systemService =
            (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        // Links the SearchView to this activity's searchable configuration from the system
        // SearchManager.
        mSearchView.setSearchableInfo(systemService.getSearchableInfo(getComponentName()));
        mSearchView.setIconifiedByDefault(false);
        mSearchView.setQueryHint(getString(StringIds.search_hint));
        mSearchView.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        // The new flags are ORed into the existing IME options so options already set are kept;
        // they add the search action key and keep the editor out of extract and fullscreen modes.
        int imeOptions = mSearchView.getImeOptions();
        mSearchView.setImeOptions(imeOptions |
            EditorInfo.IME_ACTION_SEARCH |
            EditorInfo.IME_FLAG_NO_EXTRACT_UI |
            EditorInfo.IME_FLAG_NO_FULLSCREEN);

        // Both callbacks return true to tell SearchView the event is handled here, so it skips its
        // default submit behaviour.
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                handleQuerySubmit(SearchActivity.this, query, true);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                handleQueryChange(SearchActivity.this, newText);
                return true;
            }
        });

        // set colors
        EditText searchEditText =
            mSearchView.findViewById(androidx.appcompat.R.id.search_src_text);
        // The inner text field is found through an AppCompat id, and the null check skips styling
        // if it is not there.
        if (searchEditText != null) {
            searchEditText.setTextColor(getResources().getColor(ColorResources.search_text_color));
            searchEditText.setHintTextColor(getResources().getColor(ColorResources.search_hint_color));
        }
    }

    private void setSearchIconVisible(boolean visible) {
        ImageView searchIcon =
            mSearchView.findViewById(androidx.appcompat.R.id.search_mag_icon);
        if (searchIcon != null) {
            // GONE rather than INVISIBLE also frees the icon's space in the layout.
            searchIcon.setVisibility(visible ? View.VISIBLE :
                View.GONE);
        }
    }

    @Override
    public void onViewClicked(View view) {
        Timber.d("onViewClicked...");

        if (view.getId() == ViewIds.search_result_item) {
            KeyboardUtils.hideKeyboard(SearchActivity.this);
            // The entity id is read from a tag stored on the clicked row view.
            int entityId = ViewHelper.getIntTag(view, ViewIds.tag_entity_id);
            openEntityViewer(entityId);

        } else if (view.getId() == ViewIds.load_more) {
            resultsAdapter.loadMore();

        } else if (view.getId() == ViewIds.back_button) {
            Timber.d("onViewClicked: back_button");
            onBackPressed();

        } else if (view.getId() == ViewIds.options_button) {
            Timber.d("onViewClicked: options_button");
            // Focus and keyboard are dropped before the menu opens.
            focusSearchView(false);
            // If the menu is already showing, a second tap dismisses it instead of opening
            // another.
            if (isFragmentAdded("_bottom_menu")) {
                refreshBottomMenu();
            } else {
                buildOptionsMenu();
            }
        }
    }

    private void openEntityViewer(int entityId) {
        Timber.d("openEntityViewer: %d", entityId);
        // In pager mode the viewer gets every entity id the adapter currently holds, in adapter
        // order, plus the tapped id, so it can page through the results.
        if (AppConfig.isEntityPagerEnabled()) {
            ArrayList<Integer> entityIds = new ArrayList<>();
            for (int i = 0; i < resultsAdapter.getDataCount(); i++) {
                entityIds.add(resultsAdapter.getDataItemAt(i).getEntityId());
            }

            Intent openInViewer = new Intent(SearchActivity.this, EntityPagerActivity.class);
            openInViewer.putExtra("_item_id", entityId);
            openInViewer.putIntegerArrayListExtra("_item_ids", entityIds);

            // The query is lowercased, and an empty string is sent when lastQuery has no text.
            if (SearchSettings.isSearchAllWords()) {
                String query = Strings.hasText(lastQuery) ? lastQuery.toLowerCase() : "";
                Timber.d("highlighting query: %s", query);
                openInViewer.putExtra("_search_query", query);
            }

            startActivity(openInViewer);

        } else {
            Intent openInViewer = new Intent(SearchActivity.this, EntityActivity.class);
            openInViewer.putExtra("_item_id", entityId);

            if (SearchSettings.isSearchAllWords()) {
                String query = Strings.hasText(lastQuery) ? lastQuery.toLowerCase() : "";
                Timber.d("highlighting query: %s", query);
                openInViewer.putExtra("_search_query", query);
            }

            startActivity(openInViewer);
        }
    }

    private void focusSearchView(boolean focus) {
        Timber.d("focusSearchView: %b", focus);

        // true toggles the soft keyboard onto the view; false clears focus, hides the search icon
        // and hides the keyboard.
        if (focus) {
            mSearchView.requestFocus();
            KeyboardUtils.toggleSoftInput(mSearchView);

        } else {
            mSearchView.clearFocus();
            setSearchIconVisible(false);
            KeyboardUtils.hideSoftInput(mSearchView);
        }
    }

    /**
     * These static helpers are called from the anonymous listener and take the activity
     * explicitly.
     */
    static void handleQueryChange(SearchActivity activity, String query) {
        activity.onSearchQueryChange(query);
    }

    private void onSearchQueryChange(String query) {
        Timber.d("searchQueryChange: %s", query);
        // The search icon shows only while the query has text.
        setSearchIconVisible(Strings.hasText(query));
    }

    static void handleQuerySubmit(SearchActivity activity, String query, boolean hideSoftKeyboard) {
        activity.submitSearchQuery(query, hideSoftKeyboard);
    }

    private void submitSearchQuery(String query, boolean hideSoftKeyboard) {
        Timber.d("searchQuerySubmit: %s", query);

        // The finally block hides the keyboard even if clearing or searching throws.
        try {
            // Results are cleared before the text check, so submitting a blank query just empties
            // the list.
            clearResults();

            if (Strings.hasText(query)) {
                // Offline search of remaining items is requested only when both hold; for example,
                // with the flag on but zero saved items it is false.
                boolean requestRemainingItemsOffline = hasSavedItems() && searchRemainingItems;
                SearchOptions searchOptions =
                    new SearchOptions(matchAllWords, requestRemainingItemsOffline, sortResultCount);
                // Surrounding whitespace is trimmed, so "  cat " is sent as "cat".
                SearchQuery searchQuery = new SearchQuery(query.trim(), searchOptions);
                searchPresenter.search(searchQuery);
            }

        } finally {
            if (hideSoftKeyboard) {
                // ...and hide keyboard
                focusSearchView(false);
            }
        }
    }

    /**
     * The same count decides both whether the remaining-items toggle appears and whether it takes
     * effect.
     */
    private boolean hasSavedItems() {
        return AppContextHolder.getInstance()
            .getSavedItems().getCount() > 0;
    }

    private void refreshBottomMenu() {
        Fragment fragmentByTag =
            getSupportFragmentManager().findFragmentByTag("_bottom_menu");
        if (fragmentByTag != null) {
            ((AppCompatDialogFragment) fragmentByTag).dismiss();
        }
    }

    private void buildOptionsMenu() {
        Timber.d("showOptionsMenu....");

        ArrayList<BaseMenuItem> menuItems = new ArrayList<>();
        // search settings
        menuItems.add(new HeaderMenuItem(getString(StringIds.search_options_title)));
        ToggleMenuItem matchAllWordsItem = new ToggleMenuItem(ViewIds.action_match_all_words);
        matchAllWordsItem.setValue(matchAllWords);
        matchAllWordsItem.setTitle(getString(StringIds.match_all_words_title));
        matchAllWordsItem.setHint(getString(StringIds.match_all_words_hint));
        menuItems.add(matchAllWordsItem);

        // Without saved items this toggle is left out, so the menu has a header plus two toggles
        // instead of three.
        if (hasSavedItems()) {
            ToggleMenuItem searchRemainingItemsItem = new ToggleMenuItem(ViewIds.action_search_remaining_items);
            searchRemainingItemsItem.setValue(searchRemainingItems);
            searchRemainingItemsItem.setTitle(getString(StringIds.search_remaining_items_title));
            searchRemainingItemsItem.setHint(getString(StringIds.search_remaining_items_hint));
            menuItems.add(searchRemainingItemsItem);
        }

        ToggleMenuItem sortResultCountItem = new ToggleMenuItem(ViewIds.action_sort_result_count);
        sortResultCountItem.setValue(sortResultCount);
        sortResultCountItem.setTitle(getString(StringIds.sort_result_count_title));
        sortResultCountItem.setHint(getString(StringIds.sort_result_count_hint));
        menuItems.add(sortResultCountItem);

        // pass the menu items to the bottom menu
        Bundle args = new Bundle();
        // putParcelableArrayList requires every entry to be Parcelable, which is why menu item
        // classes implement writeToParcel and a CREATOR.
        args.putParcelableArrayList("_menu_items", menuItems);

        MenuFragment bottomMenu = new MenuFragment();
        bottomMenu.setArguments(args);
        // This tag must match the lookups in onViewClicked and refreshBottomMenu.
        bottomMenu.show(getSupportFragmentManager(),
            "_bottom_menu");

    }

    @Override
    public void showLoading(boolean show) {
        // Loading state is only logged; nothing on screen changes.
        Timber.d("showLoading: %b", show);
    }

    @Override
    public void showResults(SearchResults searchResults) {
        Timber.d("onSearchResults: %s", searchResults);
        // lastQuery follows the query the results report, not the raw text typed.
        lastQuery = searchResults.getQuery();
        resultsAdapter.setSearchResults(searchResults);
    }

    @Override
    public void onMenuItemClick(int position, BaseMenuItem menuItem) {
        Timber.d("onMenuItemSelected: %d", position);

        boolean refreshRequired = false;
        // Items of view type 3 are handled as toggles and cast; any other type leaves
        // refreshRequired false.
        if (menuItem.getViewType() == 3) {
            ToggleMenuItem toggleMenuItem = (ToggleMenuItem) menuItem;
            if (toggleMenuItem.getActionId() == ViewIds.action_match_all_words) {
                // A refresh is needed only when the value really changed; for example,
                // matchAllWords false and the item now true gives true.
                refreshRequired = matchAllWords != toggleMenuItem.isValue();
                matchAllWords = toggleMenuItem.isValue();

            } else if (toggleMenuItem.getActionId() == ViewIds.action_search_remaining_items) {
                refreshRequired = searchRemainingItems != toggleMenuItem.isValue();
                searchRemainingItems = toggleMenuItem.isValue();

            } else if (toggleMenuItem.getActionId() == ViewIds.action_sort_result_count) {
                refreshRequired = sortResultCount != toggleMenuItem.isValue();
                sortResultCount = toggleMenuItem.isValue();
            }
        }

        if (refreshRequired) {
            // The rerun keeps the keyboard state as it is, because hideSoftKeyboard is false.
            submitSearchQuery(lastQuery, false);
        }
    }

    public void clearResults() {
        resultsAdapter.clearResults();
    }

}
