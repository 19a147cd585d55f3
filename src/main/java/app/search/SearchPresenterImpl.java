/*
 * Runs word searches over an in-memory copy of the search index and sends ranked results to the
 * view. attachView starts loading every index row on the IO scheduler and stores the list in a
 * volatile field. search then runs doSearch on the computation scheduler and publishes on the main
 * thread. doSearch splits the query into words, drops ignored ones, and matches each remaining
 * word against every index row exactly, partially or by wildcard. It sums per-entity counts in
 * three tables, then filters, builds and sorts SearchResult objects. A search started before the
 * load finishes sees the empty list set in the constructor.
 */
package app.search;

import com.belbeza.lucid.mobile.app.database.DatabaseHelper;
import com.belbeza.lucid.mobile.app.views.search.model.SearchMatch;
import com.belbeza.lucid.mobile.app.views.search.model.SearchQuery;
import com.belbeza.lucid.mobile.app.views.search.model.SearchResult;
import com.belbeza.lucid.mobile.app.views.search.model.SearchResults;
import com.belbeza.lucid.mobile.core.model.SearchIndex;

import app.resources.AppContextHolder;

import app.collections.HashTable;
import app.collections.Table;

import app.mvp.BasePresenter;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import util.StringUtils;
import timber.log.Timber;

public class SearchPresenterImpl extends BasePresenter<SearchResultsView> implements SearchPresenter {
    /**
     * Written by the IO thread after loading and read by the computation thread, hence volatile;
     * it starts empty.
     */
    private volatile List<SearchIndex> searchIndexes;

    public SearchPresenterImpl() {
        searchIndexes = new ArrayList<>();
    }

    private SearchResults doSearch(SearchQuery searchQuery) {
        Timber.d("doSearch: %s", searchQuery);

        // The list as loaded now: a reload replaces the field, never this list.
        List<SearchIndex> searchIndexes = this.searchIndexes;

        List<String> ignoredWords = new ArrayList<>();

        // Example: "  Red  car -old" is lowercased, trimmed and split on runs of spaces into [red,
        // car, -old].
        String[] words = searchQuery.getQuery().toLowerCase().trim().split(" +");

        // sort negated terms to the end of the list
        if (searchQuery.getQuery().indexOf('-') != -1) {
            // Arrays.sort is stable for objects, so positive words keep their order; negated words
            // go last so that their count resets come after every positive count has been added.
            Arrays.sort(words, SearchResultComparators.negatedLastComparator());
        }

        // remove ignored words
        int wordCount = words.length;
        // Flags are indexed by position after the sort; an ignored word is blanked to "" and
        // skipped later, but it still counts in wordCount.
        boolean[] wildcardWords = new boolean[wordCount];
        int ignoredWordsCount = 0;
        for (int i = 0; i < wordCount; i++) {
            String word = words[i];
            if (isIgnoredWord(word)) {
                ignoredWords.add(word);
                words[i] = "";
                ignoredWordsCount++;
            } else if (word.indexOf('*') != -1 || word.indexOf('?') != -1) {
                wildcardWords[i] = true;
            }
        }

        Table<Integer, String> searchResultTable = new HashTable<>();
        Table<Integer, String> searchResultTermTable = new HashTable<>();
        Table<Integer, String> searchResultMatchTable = new HashTable<>();

        boolean isPartialMatch = SearchSettings.isPartialMatchEnabled();

        int negatedWordsCount = 0;
        for (int i = 0; i < wordCount; i++) {
            String word = words[i];
            Timber.d("word: " + word);
            if (StringUtils.isNullOrBlank(word)) {
                continue;
            }

            boolean isNegated = false;
            if (word.startsWith("-")) {
                isNegated = true;
                negatedWordsCount++;
                // The dash is stripped, so "-old" searches for "old"; the wildcard flag was set on
                // the full word and still applies.
                word = word.substring(1);
            }

            String pattern = null;
            if (wildcardWords[i]) {
                pattern = toRegex(word);
                if (!isPartialMatch) {
                    pattern = "^" + pattern + "$";
                }
                Timber.d("pattern: " + pattern);
            }

            int searchIndexCount = searchIndexes.size();
            for (int j = 0; j < searchIndexCount; j++) {
                SearchIndex searchIndex = searchIndexes.get(j);

                boolean indexWordMatches = true;
                if (wildcardWords[i]) {
                    indexWordMatches = matchesPattern(pattern, searchIndex.getWord());
                } else {
                    indexWordMatches = matchesWord(word, searchIndex.getWord());
                }

                if (indexWordMatches) {
                    // skip unavailable entities when only remaining items are searched
                    List<SearchMatch> searchMatches = SearchResultComparators.parseMatches(searchIndex.getMatches());
                    for (SearchMatch fileMatch : searchMatches) {
                        if (searchQuery.getOptions().searchRemainingItems()
                                && !isEntityAvailable(fileMatch.getEntityId())) {
                            Timber.d("skipping discarded entity: %d", fileMatch.getEntityId());
                            continue;
                        }

                        int entityId = fileMatch.getEntityId();

                        // A negated word sets the entity's total to zero rather than removing its
                        // row, and it adds no term or match entries.
                        if (isNegated) {
                            // reset table entry
                            searchResultTable.put(entityId, "_count", 0);
                        } else {
                            // "_count" holds the entity's total over all matched words. The match
                            // table keeps counts per index word, and the term table marks each
                            // query word once, so its column count is the number of distinct query
                            // words the entity matched.
                            searchResultTable.add(entityId, "_count", fileMatch.getCount());
                            searchResultMatchTable.add(fileMatch.getEntityId(), searchIndex.getWord(), fileMatch.getCount());
                            searchResultTermTable.put(fileMatch.getEntityId(), word, 1);
                        }
                    }

                    // stop looking if exact word required
                    if (!wildcardWords[i] && !isPartialMatch) {
                        // Only the first index row equal to the word is read, so each exact word
                        // contributes the matches of a single row.
                        break;
                    }
                }
            }
        }

        // Example: "red car -old" with no ignored words gives 3 - 0 - 1 = 2 terms.
        int searchTermCount = wordCount - ignoredWordsCount - negatedWordsCount;
        Timber.d("termCount: " + searchTermCount);

        int fullMatchesCount = 0;
        List<SearchResult> resultList = new ArrayList<>();

        List<Integer> searchResultRows = searchResultTable.getRows();
        for (int searchResultEntityId : searchResultRows) {
            // With matchAllWords, an entity that matched fewer distinct query words than the term
            // count is dropped; otherwise it stays but is not counted as a full match.
            boolean noMatch = searchResultTermTable.getColumnCount(searchResultEntityId) < searchTermCount && searchQuery.getOptions().matchAllWords();
            if (noMatch) {
                continue;
            }
            if (searchResultTermTable.getColumnCount(searchResultEntityId) >= searchTermCount) {
                fullMatchesCount++;
                Timber.v("fullMatch: " + searchResultEntityId);
            }

            int count = searchResultTable.get(searchResultEntityId, "_count");
            SearchResult searchResult = new SearchResult(searchResultEntityId, count);

            // Each index word that matched this entity is attached with its summed count.
            List<String> searchTerms = searchResultMatchTable.getSortedColumns(searchResultEntityId, false);
            for (String searchTerm : searchTerms) {
                count = searchResultMatchTable.get(searchResultEntityId, searchTerm);
                searchResult.addTermCount(searchTerm, count);
            }
            resultList.add(searchResult);
        }

        // sortResultCount ranks by matched terms, then by total count, then by id; otherwise
        // results are in ascending entity id order.
        Comparator<SearchResult> resultComparator = searchQuery.getOptions().sortResultCount() ? SearchResultComparators.defaultResultComparator() : SearchResultComparators.entityIdComparator();
        Collections.sort(resultList, resultComparator);

        return new SearchResults(searchQuery.getQuery(), searchTermCount, fullMatchesCount, resultList, ignoredWords);
    }

    private List<SearchIndex> querySearchIndexes() {
        List<SearchIndex> searchIndexes = new ArrayList<>();

        // An SQLException leaves the list empty, and searches then match nothing.
        try {
            searchIndexes.addAll(getDatabaseHelper()
                    .getSearchIndexDao()
                    .getSearchIndices());
        } catch (SQLException ex) {
        }

        return searchIndexes;
    }

    private static DatabaseHelper getDatabaseHelper() {
        return AppContextHolder.getInstance().getDatabaseHelper();
    }

    private String toRegex(String word) {
        // Example: "gr?y*" becomes "\Qgr\E.?\Qy\E[\d\S]*\Q\E"; * matches any run of
        // non-whitespace, ? one optional character, and every other character stands for itself.
        return Pattern.quote(word).replace("*", "\\E[\\d\\S]*\\Q").replace("?", "\\E.?\\Q");
    }

    private boolean isEntityAvailable(int entityId) {
        return AppContextHolder.getInstance().getSession().isEntityRemaining(entityId);
    }

    private List<SearchIndex> loadSearchIndexes() {
        return querySearchIndexes();
    }

    private void setSearchIndexes(List<SearchIndex> searchIndexes) {
        // The new list replaces the old one whole, so a search running meanwhile keeps its own.
        this.searchIndexes = searchIndexes;
    }

    private SearchResults doSearchQuery(SearchQuery searchQuery) {
        return doSearch(searchQuery);
    }

    /**
     * Display search results.
     */
    private void publishResults(SearchResults searchResults) {
        getView().showResults(searchResults);
    }

    private void showError(Throwable throwable) {
        getView().showError(throwable.getMessage(), throwable);
    }

    private void startLoadingSearchIndexes() {
        // The list is assigned on the IO thread; no observeOn is used because only the volatile
        // field changes.
        Observable<List<SearchIndex>> observable = Observable.fromCallable(()-> loadSearchIndexes())
                .subscribeOn(Schedulers.io());

        getDisposables().add(observable.subscribe(this::setSearchIndexes));
    }

    private boolean matchesPattern(String pattern, String indexWord) {
        // String.matches requires the whole index word to match the pattern; a null index word
        // never matches.
        return indexWord != null && indexWord.matches(pattern);
    }

    private boolean matchesWord(String word, String indexWord) {
        if (SearchSettings.isPartialMatchEnabled()) {
            // Partial matching accepts either word containing the other: query "car" matches the
            // index words "cars" and "ca".
            if (indexWord == null || !word.contains(indexWord) && !indexWord.contains(word)) {
                return false;
            }
        } else {
            // Exact matching needs equal strings, and the query word is already lowercase, so only
            // lowercase index words can match.
            if (indexWord == null || !indexWord.equals(word)) {
                return false;
            }
        }

        return true;
    }

    private boolean isIgnoredWord(String word) {
        // Words shorter than the configured minimum are ignored before the stop-word list is
        // checked; with a minimum of 3, "of" is ignored.
        if (word.length() < SearchSettings.getMinWordLength()) {
            return true;
        }

        String[] ignoredWords = SearchSettings.getStopWords();
        int ignoredWordsCount = ignoredWords.length;
        for (int j = 0; j < ignoredWordsCount; j++) {
            String ignoredWord = ignoredWords[j];
            if (ignoredWord.equalsIgnoreCase(word)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void attachView(SearchResultsView view) {
        super.attachView(view);
        // Each attach reloads the index from the database.
        startLoadingSearchIndexes();
    }

    @Override
    public void search(SearchQuery searchQuery) {
        Timber.d("search: %s", searchQuery);
        // Called on the caller's thread before the search is scheduled.
        getView().showLoading(true);
        getDisposables().add(Observable
                .just(searchQuery)
                .map(this::doSearchQuery)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::publishResults,
                        this::showError)
        );
    }
}
