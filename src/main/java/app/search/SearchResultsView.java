/*
 * View contract that receives the finished results of a search.
 */
package app.search;

import com.belbeza.lucid.mobile.app.views.search.model.SearchResults;

import app.mvp.MvpView;

public interface SearchResultsView extends MvpView {
    void showResults(SearchResults searchResults);
}
