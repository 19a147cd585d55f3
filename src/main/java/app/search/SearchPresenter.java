/*
 * Presenter contract that runs a search and shows the results in a view.
 */
package app.search;

import com.belbeza.lucid.mobile.app.views.search.model.SearchQuery;

import app.mvp.MvpPresenter;

public interface SearchPresenter extends MvpPresenter<SearchResultsView> {
    void search(SearchQuery searchQuery);
}
