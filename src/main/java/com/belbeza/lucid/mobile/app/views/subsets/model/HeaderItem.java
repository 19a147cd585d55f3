/*
 * Subsets list header whose name is fixed at construction; getViewType always returns 0.
 */
package com.belbeza.lucid.mobile.app.views.subsets.model;

/**
 * A header row of the subsets list.
 */
public class HeaderItem extends BaseItem {

    private final String name;

    public HeaderItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public int getViewType() {
        return 0;
    }
}
