/*
 * Carries the whole outcome of one search: query text, term count, full-match count, the result
 * list and the skipped words. All five are set in the constructor and only read afterwards. The
 * adapter reads the query, skipped words and results.
 */
package com.belbeza.lucid.mobile.app.views.search.model;

import androidx.annotation.NonNull;

import java.util.List;

public class SearchResults {

  private int fullMatchCount;
  private String query;
  private List<SearchResult> results;
  private List<String> skippedWords;
  private int termCount;

  public SearchResults(String query, int termCount, int fullMatchCount,
          List<SearchResult> results, List<String> skippedWords) {

    this.query = query;
    this.termCount = termCount;
    this.fullMatchCount = fullMatchCount;
    // Both lists are stored by reference, so the caller's lists and this object share the same
    // contents.
    this.results = results;
    this.skippedWords = skippedWords;
  }

  public int getFullMatchCount() {
    return fullMatchCount;
  }

  public String getQuery() {
    return query;
  }

  public List<SearchResult> getResults() {
    return results;
  }

  public List<String> getSkippedWords() {
    return skippedWords;
  }

  public int getTermCount() {
    return termCount;
  }

  @NonNull
  @Override
  public String toString() {

    final StringBuilder sb = new StringBuilder();
    sb.append("query=");
    sb.append(query);
    sb.append(",termCount=");
    sb.append(termCount);
    sb.append(",fullMatchCount=");
    sb.append(fullMatchCount);

    // The lists are left out, so the string stays short for large result sets.
    return "SearchResults[" + sb.toString() + "]";
  }

}
