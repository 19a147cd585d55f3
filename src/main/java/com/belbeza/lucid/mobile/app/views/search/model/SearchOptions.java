/*
 * Carries three booleans, set once by the constructor and read through accessors named after the
 * fields, plus a toString that spells them out for logs.
 */
package com.belbeza.lucid.mobile.app.views.search.model;

import androidx.annotation.NonNull;

/**
 * The toggles a search runs with. Immutable: a changed toggle makes a new query.
 */
public class SearchOptions {

  private final boolean matchAllWords;
  private final boolean searchRemainingItems;
  private final boolean sortResultCount;

  public SearchOptions(boolean matchAllWords, boolean searchRemainingItems, boolean sortResultCount) {

    this.matchAllWords = matchAllWords;
    this.searchRemainingItems = searchRemainingItems;
    this.sortResultCount = sortResultCount;
  }

  /**
   * Accessors drop the is/get prefix and return the constructor's values unchanged.
   */
  public boolean matchAllWords() {
    return matchAllWords;
  }

  public boolean searchRemainingItems() {
    return searchRemainingItems;
  }

  public boolean sortResultCount() {
    return sortResultCount;
  }

  @NonNull
  @Override
  public String toString() {

    // Example: new SearchOptions(true, false, true) prints
    // SearchOptions[matchAllWords=true,searchRemainingItems=false,sortResultCount=true].
    final StringBuilder sb = new StringBuilder();
    sb.append("matchAllWords=");
    sb.append(matchAllWords);
    sb.append(",searchRemainingItems=");
    sb.append(searchRemainingItems);
    sb.append(",sortResultCount=");
    sb.append(sortResultCount);

    return "SearchOptions[" + sb.toString() + "]";
  }

}
