/*
 * Holds one search hit: an entity id, its total match count, and an ordered list of per-term
 * counts that the adapter shows as "term (n)". Terms are added one at a time or the whole list is
 * replaced.
 */
package com.belbeza.lucid.mobile.app.views.search.model;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class SearchResult {

  private final int count;
  private final int entityId;

  private List<Pair<String, Integer>> termCounts = new ArrayList<>();

  public SearchResult(int entityId, int count) {

    this.entityId = entityId;
    this.count = count;
  }

  public void addTermCount(String term, int count) {

    termCounts.add(Pair.create(term, count));
  }

  public int getCount() {

    return count;
  }

  public int getEntityId() {

    return entityId;
  }

  /**
   * Counts terms with a positive count, not the list size; [(sun,3),(moon,0)] gives 1.
   */
  public int getTermCount() {

    int count = 0;

    for (final Pair<String, Integer> pair : termCounts) {
      if (pair.second > 0) {
        count += 1;
      }
    }

    return count;
  }

  /**
   * Returns the list itself, so changes made through it change this result.
   */
  public List<Pair<String, Integer>> getTermCounts() {
    return termCounts;
  }

  public void setTermCounts(List<Pair<String, Integer>> termCounts) {
    // The reference is replaced, so later addTermCount calls append to the list passed in here.
    this.termCounts = termCounts;
  }

  @NonNull
  @Override
  public String toString() {

    final StringBuilder sb = new StringBuilder();
    sb.append("entityId=");
    sb.append(getEntityId());
    sb.append(",count=");
    sb.append(getCount());

    return "SearchResult[" + sb.toString() + "]";
  }

}
