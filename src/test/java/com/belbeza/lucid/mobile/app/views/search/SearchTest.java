/*
 * Drives the search screen end to end under Robolectric, reaching SearchActivity the way the app
 * or the system would. The entry points are the entity page's search action, a resolved search or
 * VIEW intent, and a word picked from the suggestions content provider. Each test then types words
 * into the search field and reads the result rows back as text. setUp sends Rx io and computation
 * work to the trampoline scheduler and resetRx undoes it, so only the main looper has to be idled
 * before the views are read. The helpers build on one another: openFromEntityPage ends in
 * startResolved, search and optionsSheet idle after acting, and names filters shown down to the
 * numbered rows. The rule tests also call showResults, the suggestions provider and
 * SearchResultComparators directly.
 */
package com.belbeza.lucid.mobile.app.views.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static util.ViewTexts.clickRow;
import static util.ViewTexts.findText;
import static util.ViewTexts.texts;

import android.app.Activity;
import android.app.Application;
import android.app.SearchManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.belbeza.lucid.mobile.app.ui.EntityActivity;
import com.belbeza.lucid.mobile.app.ui.EntityPagerActivity;
import com.belbeza.lucid.mobile.app.views.search.model.SearchMatch;
import com.belbeza.lucid.mobile.app.views.search.model.SearchResult;
import com.belbeza.lucid.mobile.app.views.search.model.SearchResults;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.intent.EntityIntents;
import app.resources.AppConfig;
import app.resources.AppContextHolder;
import app.resources.ViewIds;
import app.search.SearchResultComparators;

/**
 * The search screen on the sample key (index words alpha: entities 1, 2, 6; red: 1, 2; gamma: 3),
 * opened by the intents the app and the system send.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Base Uri of the suggestions provider. The typed text is appended as the last path segment,
     * and querying the bare Uri must give an empty cursor.
     */
    private static final Uri SUGGESTIONS =
            Uri.parse("content://com.belbeza.lucid.mobile.app.suggestions/search_suggest_query");

    /**
     * Robolectric's application, shared by the package manager, the content resolver and the
     * shadow that records started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The index load and the search run at once instead of on Rx's threads.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Every test starts from the default key, and all expected names, counts and suggestions
        // below come from it.
        AppContextHolder.get().initDefaultKey();
    }

    @After
    public void resetRx() {
        // Removes the scheduler hooks so the trampoline does not carry over into other test
        // classes in the same JVM.
        RxJavaPlugins.reset();
    }

    private static void idle() {
        // Runs what is queued on the main looper, such as posted adapter updates. With Rx on the
        // trampoline, this is all that is needed before the views are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that the (possibly implicit) intent resolves to, as the system would. */
    private ActivityController<SearchActivity> startResolved(Intent intent) {
        // Resolves the intent with flags 0, as the system would for an implicit intent. The
        // assertions then require it to land on SearchActivity, so the manifest's intent filters
        // are checked and not only the activity itself.
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no activity handles " + intent, info);
        assertEquals(SearchActivity.class.getName(), info.activityInfo.name);
        // Pins the resolved component on the intent, so the activity receives the intent the
        // system would hand it.
        intent.setClassName(app, info.activityInfo.name);
        ActivityController<SearchActivity> controller =
                Robolectric.buildActivity(SearchActivity.class, intent).setup();
        idle();
        return controller;
    }

    /** The search screen as the entity page's search action opens it. */
    private SearchActivity openFromEntityPage() {
        // Opens the entity page for item 3. Its search action must start an intent carrying the
        // configured search action, which is then resolved like any implicit intent.
        EntityActivity entity = Robolectric.buildActivity(EntityActivity.class,
                new Intent(app, EntityActivity.class).putExtra("_item_id", 3)).setup().get();
        idle();
        assertTrue(shadowOf(entity).clickMenuItem(ViewIds.actionSearch));
        // Robolectric does not launch the started intent; it is taken from the shadow and started
        // by hand through startResolved.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(AppConfig.getSearchAction(), intent.getAction());
        return startResolved(intent).get();
    }

    /** Types the words and presses the keyboard's search key. */
    private static void search(SearchActivity activity, String words) {
        // The editable part of the AppCompat SearchView, found by the library's search_src_text
        // id. setText alone runs no search; the IME search action submits the query.
        EditText field = activity.findViewById(ViewIds.search_view).findViewById(androidx.appcompat.R.id.search_src_text);
        field.setText(words);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    /**
     * Returns every text in the result list in order: the search term, the result count, the
     * skipped words and each row's match line as well as the rows.
     */
    private static List<String> shown(Activity activity) {
        return texts(activity.findViewById(ViewIds.recycler_view));
    }

    /** The result rows' names, in order. */
    private static List<String> names(Activity activity) {
        List<String> names = new ArrayList<>();
        for (String text : shown(activity)) {
            // Only result rows start with digits, a dot and a space, as in "2. Alpha beta".
            // Headers such as "3 results" have no dot and are dropped.
            if (text.matches("\\d+\\. .*")) {
                names.add(text);
            }
        }
        return names;
    }

    private static View optionsSheet(SearchActivity activity) {
        activity.findViewById(ViewIds.options_button).performClick();
        idle();
        // The options show as a dialog, and its decor view holds the option rows that clickRow
        // searches by text.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void searchForAWordFromAnEntityPage() {
        SearchActivity activity = openFromEntityPage();
        // Opened without a query, the list holds no text at all.
        assertTrue(shown(activity).isEmpty());

        search(activity, "alpha");

        List<String> shown = shown(activity);
        // alpha occurs twice in one entity and once in another, so the match lines differ. "3
        // results" counts entities 1, 2 and 6 of the sample index.
        assertTrue(shown.containsAll(Arrays.asList("Search term: alpha", "3 results",
                "2 matches; alpha (2)", "1 match; alpha (1)")));
        // With no sort option the rows follow entity id order 1, 2, 6, not match count.
        assertEquals(Arrays.asList("1. Alpha alba", "2. Alpha beta", "3. Alpha group"), names(activity));
    }

    @Test
    public void openAResultInTheEntityPager() {
        SearchActivity activity = openFromEntityPage();
        // Typed with a capital letter; the pager later receives "red", so the query is lower-cased
        // before it is passed on.
        search(activity, "Red");

        // Clicking the second row opens the pager on entity 2 with the ids of all result rows, 1
        // and 2, so paging stays within the results.
        clickRow(activity.findViewById(ViewIds.recycler_view), "2. Alpha beta");

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(EntityPagerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("_item_id", 0));
        assertEquals(Arrays.asList(1, 2), intent.getIntegerArrayListExtra("_item_ids"));
        assertEquals("red", intent.getStringExtra("_search_query"));

        // The pager is built from the captured intent to check that it shows the clicked entity's
        // name.
        EntityPagerActivity pager = Robolectric.buildActivity(EntityPagerActivity.class, intent).setup().get();
        idle();
        assertEquals("Alpha beta", pager.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void searchOptionsRerunTheSearch() {
        SearchActivity activity = openFromEntityPage();
        search(activity, "gamma alpha");
        // Without options any one word is enough, so gamma adds entity 3, which sorts between 2
        // and 6 by id.
        assertEquals(Arrays.asList("1. Alpha alba", "2. Alpha beta", "3. Gamma", "4. Alpha group"),
                names(activity));

        View sheet = optionsSheet(activity);
        List<String> options = texts(sheet);
        assertTrue(options.containsAll(Arrays.asList("Search options", "Match all words", "Sort by matches")));
        // nothing is chosen in the key yet, so there is nothing to narrow to
        assertFalse(options.contains("Search remaining items"));

        // gamma occurs 3 times in Gamma, alpha twice in Alpha alba
        clickRow(sheet, "Sort by matches");
        // Ties keep id order: Alpha beta and Alpha group both have a single alpha.
        assertEquals(Arrays.asList("1. Gamma", "2. Alpha alba", "3. Alpha beta", "4. Alpha group"),
                names(activity));

        // no entity has both words
        clickRow(sheet, "Match all words");
        // The same sheet view is clicked again, because it stays open until the options button is
        // pressed.
        assertTrue(shown(activity).contains("0 results"));
        assertTrue(names(activity).isEmpty());

        // the options button closes the open sheet
        activity.findViewById(ViewIds.options_button).performClick();
        idle();
        // _bottom_menu is the tag under which the options sheet's fragment is added.
        assertFalse(activity.isFragmentAdded("_bottom_menu"));
    }

    @Test
    public void searchOnlyTheRemainingEntities() {
        // choosing the colour blue leaves Gamma and Delta
        AppContextHolder.get().getKeyMatcher().selectState(112);
        SearchActivity activity = openFromEntityPage();
        search(activity, "gamma alpha");
        // Before narrowing, all four entities that have gamma or alpha are listed.
        assertEquals(4, names(activity).size());

        clickRow(optionsSheet(activity), "Search remaining items");

        // Narrowing to Gamma and Delta keeps only Gamma, because Delta has neither word.
        assertEquals(Collections.singletonList("1. Gamma"), names(activity));
    }

    @Test
    public void suggestionsOpenTheSearchForTheChosenWord() {
        String data;
        // "re" is appended to the suggestions Uri; only red begins with those letters.
        try (Cursor cursor = app.getContentResolver().query(
                Uri.withAppendedPath(SUGGESTIONS, "re"), null, null, null, null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("red", cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)));
            // The intent data column holds what becomes the VIEW intent's data when the suggestion
            // is picked.
            data = cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_INTENT_DATA));
        }

        // a picked suggestion starts the searchable activity with a VIEW intent and the word as data
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(data)).setClass(app, SearchActivity.class);
        // Started explicitly here, because the test plays the system's part in turning a picked
        // suggestion into an intent.
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, view).setup().get();
        idle();

        assertTrue(shown(activity).contains("Search term: red"));
        assertEquals(Arrays.asList("1. Alpha alba", "2. Alpha beta"), names(activity));
    }

    @Test
    public void aSuggestionPickedWhileTheScreenIsOpenReplacesTheSearch() {
        // setPackage keeps the implicit search action from resolving outside this app.
        ActivityController<SearchActivity> controller = startResolved(
                new Intent(AppConfig.getSearchAction()).setPackage(app.getPackageName()));
        search(controller.get(), "gamma");

        // The VIEW intent reaches the live activity through newIntent, not a new instance. Its
        // data is the bare word "alpha", whose results must replace the earlier gamma results.
        controller.pause().newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("alpha"))).resume();
        idle();

        assertEquals(Arrays.asList("1. Alpha alba", "2. Alpha beta", "3. Alpha group"),
                names(controller.get()));
    }

    @Test
    public void systemSearchIntentRunsTheQuery() {
        // ACTION_SEARCH with SearchManager.QUERY is what the system search sends. The query runs
        // on start without any typing.
        Intent intent = new Intent(Intent.ACTION_SEARCH).setPackage(app.getPackageName())
                .putExtra(SearchManager.QUERY, "gamma");
        SearchActivity activity = startResolved(intent).get();

        assertTrue(shown(activity).containsAll(Arrays.asList("Search term: gamma", "1 result", "3 matches; gamma (3)")));
        assertEquals(Collections.singletonList("1. Gamma"), names(activity));
    }

    @Test
    public void resultsComeBackAfterRotation() {
        ActivityController<SearchActivity> controller = startResolved(
                new Intent(AppConfig.getSearchAction()).setPackage(app.getPackageName()));
        search(controller.get(), "red");

        // recreate destroys and rebuilds the activity as a rotation would; the results must come
        // back without searching again.
        controller.recreate();
        idle();

        assertEquals(Arrays.asList("1. Alpha alba", "2. Alpha beta"), names(controller.get()));
    }

    @Test
    public void backButtonLeavesTheSearch() {
        SearchActivity activity = openFromEntityPage();
        activity.findViewById(ViewIds.back_button).performClick();
        assertTrue(activity.isFinishing());
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void moreRowShowsFiftyMoreResults() {
        // showResults is fed directly so the list can hold more rows than the sample key has
        // entities.
        SearchActivity activity = startResolved(
                new Intent(AppConfig.getSearchAction()).setPackage(app.getPackageName())).get();
        List<SearchResult> results = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            // Ids cycle through 1 to 5 with one match each. Sixty rows are more than the first
            // page of fifty, so a More row is added.
            results.add(new SearchResult(1 + i % 5, 1));
        }
        activity.showResults(new SearchResults("many", 1, 60, results, new ArrayList<>()));
        idle();
        assertEquals(50, names(activity).size());
        assertTrue(shown(activity).contains("More…"));

        clickRow(activity.findViewById(ViewIds.recycler_view), "More…");

        // A More click adds up to fifty rows; only ten remain here, so all sixty show and the More
        // row goes away.
        assertEquals(60, names(activity).size());
        assertFalse(shown(activity).contains("More…"));
    }

    @Test
    public void negatedWordTakesTheMatchesOfItsEntities() {
        SearchActivity activity = openFromEntityPage();
        search(activity, "-red alpha");
        List<String> shown = shown(activity);
        // Alpha alba and Alpha beta have red: their count drops to nothing; Alpha group keeps its match
        assertEquals(Arrays.asList("1. Alpha alba", "2. Alpha beta", "3. Alpha group"), names(activity));
        // The match lines follow the row order, one per row.
        assertEquals(Arrays.asList("0 matches; alpha (2)", "0 matches; alpha (1)", "1 match; alpha (1)"),
                matchLines(shown));

        // a repeated space makes no empty word
        search(activity, "alpha  -red");
        assertEquals(Arrays.asList("1. Alpha alba", "2. Alpha beta", "3. Alpha group"), names(activity));
        // The reversed word order and the doubled space give the same match lines as the first
        // search, captured in shown.
        assertEquals(matchLines(shown), matchLines(shown(activity)));
        // An empty piece between the two spaces would show up as a skipped word, so the absent
        // header shows that none was made.
        assertFalse(shown(activity).toString().contains("Skipped words"));
    }

    /**
     * Picks the per-row match lines, such as "1 match; alpha (1)". These contain " match" and the
     * headers do not, although "0 matches" lines are kept too.
     */
    private static List<String> matchLines(List<String> shown) {
        List<String> lines = new ArrayList<>();
        for (String text : shown) {
            if (text.contains(" match")) {
                lines.add(text);
            }
        }
        return lines;
    }

    @Test
    public void wildcardsMatchPartsOfWords() {
        SearchActivity activity = openFromEntityPage();
        search(activity, "gam*");
        // The * stands for any run of letters, so gam* reaches gamma.
        assertEquals(Collections.singletonList("1. Gamma"), names(activity));

        search(activity, "r?d");
        // The ? stands for a single letter, so r?d matches red in entities 1 and 2.
        assertEquals(Arrays.asList("1. Alpha alba", "2. Alpha beta"), names(activity));
    }

    @Test
    public void shortAndStopWordsAreSkippedAndListed() {
        SearchActivity activity = openFromEntityPage();
        search(activity, "the red of");
        // the and of are listed in the order typed, while red alone decides the results.
        assertTrue(shown(activity).contains("Skipped words: the, of"));
        assertEquals(Arrays.asList("1. Alpha alba", "2. Alpha beta"), names(activity));

        // without partial matching a word must equal an index word
        search(activity, "alp");
        assertTrue(shown(activity).contains("0 results"));
    }

    @Test
    public void suggestionsOnlyForTextThatAddsSomething() {
        // Matching ignores case, so an upper-case A still suggests alpha.
        assertEquals(Collections.singletonList("alpha"), suggestions("A"));
        // the one suggestion equal to the typed word is left out
        assertTrue(suggestions("red").isEmpty());
        // quotes are matched as text, not read as SQL
        assertTrue(suggestions("x' OR '1'='1").isEmpty());
        // no text, no suggestions
        try (Cursor cursor = app.getContentResolver().query(SUGGESTIONS, null, null, null, null)) {
            assertEquals(0, cursor.getCount());
        }
    }

    /**
     * Collects the first text column of every suggestion row returned for the typed text.
     */
    private List<String> suggestions(String typed) {
        List<String> words = new ArrayList<>();
        try (Cursor cursor = app.getContentResolver().query(
                Uri.withAppendedPath(SUGGESTIONS, typed), null, null, null, null)) {
            while (cursor.moveToNext()) {
                words.add(cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)));
            }
        }
        return words;
    }

    @Test
    public void matchesAreReadAsEntityCountPairs() {
        // An index row is read as pairs of entity id and count, so "1 2 6 1" means entity 1 twice
        // and entity 6 once.
        List<SearchMatch> matches = SearchResultComparators.parseMatches("1 2 6 1");
        assertEquals(2, matches.size());
        assertEquals(6, matches.get(1).getEntityId());
        assertEquals(1, matches.get(1).getCount());
        // A blank row yields no pairs.
        assertTrue(SearchResultComparators.parseMatches(" ").isEmpty());
        try {
            // An odd number of values leaves entity 6 without a count, and the parser is expected
            // to fail with an index error here.
            SearchResultComparators.parseMatches("1 2 6");
            throw new AssertionError("an entity without a count was accepted");
        } catch (ArrayIndexOutOfBoundsException expected) {
            // the index row is malformed
        }
    }
}
