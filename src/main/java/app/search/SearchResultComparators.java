/*
 * Comparators for ordering search results and query words. Alongside them are a parser for an
 * index row's match string and a builder for a LIKE prefix pattern.
 */
package app.search;

import com.belbeza.lucid.mobile.app.views.search.model.SearchMatch;
import com.belbeza.lucid.mobile.app.views.search.model.SearchResult;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import util.StringUtils;

public class SearchResultComparators {
    static int compareByEntityId(SearchResult lhs, SearchResult rhs) {
        return compareEntityIds(lhs, rhs);
    }

    static int compareByCount(SearchResult lhs, SearchResult rhs) {
        return compareCountsDesc(lhs, rhs);
    }

    static int compareByTermCount(SearchResult lhs, SearchResult rhs) {
        return compareTermCountsDesc(lhs, rhs);
    }

    private static int compareEntityIds(SearchResult lhs, SearchResult rhs) {
        // Gives ascending id order; it is used alone and as the last tie-break.
        return Integer.valueOf(lhs.getEntityId()).compareTo(Integer.valueOf(rhs.getEntityId()));
    }

    private static int compareCountsDesc(SearchResult lhs, SearchResult rhs) {
        // The arguments are swapped so that higher counts sort first.
        return Integer.valueOf(rhs.getCount()).compareTo(Integer.valueOf(lhs.getCount()));
    }

    private static int compareTermCountsDesc(SearchResult lhs, SearchResult rhs) {
        return Integer.valueOf(rhs.getTermCount()).compareTo(Integer.valueOf(lhs.getTermCount()));
    }

    public static Comparator<SearchResult> entityIdComparator() {
        return new Comparator<SearchResult>() {
            @Override
            public int compare(SearchResult lhs, SearchResult rhs) {
                return compareByEntityId(lhs, rhs);
            }
        };
    }

    /**
     * The line holds space-separated pairs of entity id and count; "12 3 40 1" gives (12, 3) and
     * (40, 1). Input without text gives an empty list.
     */
    public static List<SearchMatch> parseMatches(String line) {
        List<SearchMatch> matches = new ArrayList<>();

        if (StringUtils.hasText(line)) {
            String[] records = line.split(" ");
            for (int i = 0; i < records.length; i += 2) {
                int entityId = Integer.valueOf(records[i]);
                int count = Integer.valueOf(records[i + 1]);
                matches.add(new SearchMatch(entityId, count));
            }
        }

        return matches;
    }

    public static String toLikePattern(String searchTerm) {
        // Lowercases, trims and appends % unless it is already there, so "Car " becomes "car%", a
        // prefix match in SQL LIKE.
        String pattern = searchTerm.toLowerCase().trim();
        if (!pattern.endsWith("%")) {
            pattern = pattern.concat("%");
        }
        return pattern;
    }

    // Comparator that sorts negated terms after the other terms
    public static Comparator<String> negatedLastComparator() {
        return new Comparator<String>() {
            @Override
            public int compare(String left, String right) {
                // Only the first character is checked; two positive words compare equal, so a
                // stable sort keeps their order.
                if (left.charAt(0) == '-') {
                    return 1;

                } else if (right.charAt(0) == '-') {
                    return -1;
                }
                return 0;
            }
        };
    }

    public static Comparator<SearchResult> defaultResultComparator() {
        return new Comparator<SearchResult>() {
            @Override
            public int compare(SearchResult lhs, SearchResult rhs) {
                // More matched terms come first, then a higher total count, then a lower entity
                // id; with equal term counts of 2 and counts 9 and 5, the 9 comes first.
                int compareValue = compareByTermCount(lhs, rhs);
                if (compareValue == 0) {
                    compareValue = compareByCount(lhs, rhs);
                    if (compareValue == 0) {
                        compareValue = compareByEntityId(lhs, rhs);
                    }
                }
                return compareValue;
            }
        };
    }
}
