/*
 * Holds an entity id and its match count, both final. toString gives, for example,
 * "SearchMatch[entityId=7,count=2]".
 */
package com.belbeza.lucid.mobile.app.views.search.model;

import androidx.annotation.NonNull;

public class SearchMatch {

  private final int count;
  private final int entityId;

  public SearchMatch(int entityId, int count) {

    this.entityId = entityId;
    this.count = count;
  }

  public int getCount() {

    return count;
  }

  public int getEntityId() {

    return entityId;
  }

  @NonNull
  @Override
  public String toString() {

    final StringBuilder sb = new StringBuilder();
    sb.append("entityId=");
    sb.append(getEntityId());
    sb.append(",count=");
    sb.append(getCount());

    return "SearchMatch[" + sb.toString() + "]";
  }

}
