/*
 * Runs one ORMLite query on the search index table and turns each matching word into a Suggestion.
 */
package app.suggestions;

import com.belbeza.lucid.mobile.app.database.dao.SearchIndexDao;
import com.belbeza.lucid.mobile.core.model.SearchIndex;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import app.resources.AppContextHolder;
import logging.Logger;

/**
 * Finds the words of the current key's search index that match a SQL LIKE pattern.
 */
public class SuggestionSearcher {

    /**
     * Words matching likePattern (e.g. "re%"), in alphabetical order, at most max of them. A
     * database error gives an empty list, never null.
     */
    public static List<Suggestion> search(String likePattern, int max) {
        List<Suggestion> suggestions = new ArrayList<>();
        try {
            SearchIndexDao dao = AppContextHolder.getInstance().getDatabaseHelper().getSearchIndexDao();
            QueryBuilder<SearchIndex, Integer> builder = dao.queryBuilder();
            // SelectArg binds the pattern as a query argument instead of pasting it into the SQL,
            // so quotes cannot break the statement; % and _ still act as LIKE wildcards.
            builder.where().like("word", new SelectArg(likePattern));
            // true means ascending, so "red" comes before "rest".
            builder.orderBy("word", true);
            // The int is widened to the long that limit takes.
            builder.limit((long) max);
            for (SearchIndex index : builder.query()) {
                // The word serves both as the term searched and as the text shown.
                suggestions.add(new Suggestion(index.getWord(), index.getWord()));
            }
        } catch (SQLException e) {
            // The query returns its rows all at once, so after an error the list is still empty
            // and is returned as such.
            Logger.error(e, "cannot read suggestions for %s", likePattern);
        }
        return suggestions;
    }
}
