/*
 * An immutable pair of strings: the term to search when the suggestion is picked, and the label
 * shown in the list.
 */
package app.suggestions;

/**
 * One type-ahead suggestion: the term a pick searches for and the text the list shows for it.
 */
public class Suggestion {
    /**
     * SuggestionSearcher fills both fields with the same word, but they may differ.
     */
    private final String searchTerm;
    private final String displayText;

    public Suggestion(String searchTerm, String displayText) {
        this.searchTerm = searchTerm;
        this.displayText = displayText;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public String getDisplayText() {
        return displayText;
    }
}
