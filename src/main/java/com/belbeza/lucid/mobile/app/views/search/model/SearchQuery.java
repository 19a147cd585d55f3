/*
 * Pairs a query string with its SearchOptions; both fields are final and set only by the
 * constructor.
 */
package com.belbeza.lucid.mobile.app.views.search.model;

import androidx.annotation.NonNull;

/**
 * The text the user searched for, with the options it runs under.
 */
public class SearchQuery {

  private final String query;
  private final SearchOptions options;

  public SearchQuery(String query, SearchOptions options) {

    this.query = query;
    this.options = options;
  }

  public String getQuery() {
    return query;
  }

  public SearchOptions getOptions() {
    return options;
  }

  @NonNull
  @Override
  public String toString() {

    // Options print through their own toString, nested:
    // SearchQuery[query=moth,options=SearchOptions[...]]; a null query or options prints as null.
    final StringBuilder sb = new StringBuilder();
    sb.append("query=");
    sb.append(query);
    sb.append(",options=");
    sb.append(options);

    return "SearchQuery[" + sb.toString() + "]";
  }

}
