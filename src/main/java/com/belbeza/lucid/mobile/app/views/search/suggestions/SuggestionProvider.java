/*
 * Serves search suggestions to the platform search UI as a content provider. query matches the
 * suggestion URI and takes the typed text from the last path segment. querySuggestions turns that
 * text into a lowercase LIKE pattern for SuggestionSearcher and returns the hits as rows of a
 * MatrixCursor. The static matcher is built in onCreate from the authority string resource and is
 * shared by getType and query, so both depend on onCreate having run first. Insert, update and
 * delete throw UnsupportedOperationException.
 */
package com.belbeza.lucid.mobile.app.views.search.suggestions;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import app.resources.StringIds;

import app.search.SearchResultComparators;
import app.search.SearchSettings;

import java.util.List;

import util.StringUtils;

import app.suggestions.Suggestion;
import app.suggestions.SuggestionSearcher;

import logging.Logger;

public class SuggestionProvider extends ContentProvider {

    /**
     * Columns of every returned row, in the order toRow fills them: a numeric id, the display
     * text, an empty second text line, and the search term that the platform passes back as intent
     * data.
     */
    private static final String[] SUGGEST_COLUMNS = { "_id", SearchManager.SUGGEST_COLUMN_TEXT_1, SearchManager.SUGGEST_COLUMN_TEXT_2, SearchManager.SUGGEST_COLUMN_INTENT_DATA };

    /**
     * Static, so one matcher is shared across provider instances; it is null until the first
     * onCreate.
     */
    private static UriMatcher uriMatcher;

    //--------------------------------------------------- Private Methods -----------------------------------------------

    private static UriMatcher createMatcher(String authority) {
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        // Both patterns map to code 0: the bare suggestion path, with no typed text yet, and the
        // path with one trailing segment holding the query.
        matcher.addURI(authority, SearchManager.SUGGEST_URI_PATH_QUERY, 0);
        matcher.addURI(authority, SearchManager.SUGGEST_URI_PATH_QUERY + "/*", 0);

        return matcher;
    }

    private Cursor querySuggestions(String query, String[] projection) {
        MatrixCursor cursor = new MatrixCursor(SUGGEST_COLUMNS);
        // A null or blank query yields an empty cursor with the right columns rather than null, so
        // the search UI shows no suggestions.
        if (StringUtils.hasText(query)) {
            String pattern = SearchResultComparators.toLikePattern(query.toLowerCase());
            List<Suggestion> suggestions = SuggestionSearcher.search(pattern, SearchSettings.getMaxResults());
            for (Suggestion suggestion : suggestions) {
                // a single suggestion that equals the query adds nothing
                if (!suggestion.getSearchTerm().equalsIgnoreCase(query)
                 || suggestions.size() > 1) {
                    // Example: for query "cat" with the single hit "Cat", no row is added; with
                    // the hits "Cat" and "catalog", both rows are added, the exact match included.
                    cursor.addRow(toRow(suggestion));
                }
            }
        }

        return cursor;
    }

    private Object[] toRow(Suggestion suggestion) {
        // The row id is the search term's hash code, so equal terms get equal ids. The third
        // column is left empty so no second line shows.
        return new Object[] {
            suggestion.getSearchTerm().hashCode(),
            suggestion.getDisplayText(),
            "",
            suggestion.getSearchTerm()
        };
    }

    //--------------------------------------------------- Overrides -----------------------------------------------------

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case 0:
                return SearchManager.SUGGEST_MIME_TYPE;
            default:
                throw new IllegalArgumentException("unknown uri: " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean onCreate() {
        final String authority = getContext().getResources().getString(StringIds.searchAuthority);
        // The authority is read on every create, but the matcher is built only once; later
        // instances reuse the first matcher.
        if (uriMatcher == null) {
            uriMatcher = createMatcher(authority);
        }

        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Logger.d("query, uri: %s", uri);
        Cursor cursor;

        switch (uriMatcher.match(uri)) {
            case 0:
                String query = null;
                // Segments are the suggestion path plus an optional query. With only one segment,
                // the query stays null and the cursor comes back empty.
                if (uri.getPathSegments().size() > 1) {
                    query = uri.getLastPathSegment();
                }

                if (StringUtils.hasText(query)) {
                    // Trimming keeps spaces at either end out of the LIKE pattern and out of the
                    // exact-match check.
                    query = query.toLowerCase().trim();
                }

                cursor = querySuggestions(query, projection);
                break;

            default:
                throw new IllegalArgumentException("unknown uri: " + uri);
        }

        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

}
