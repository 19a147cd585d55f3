/*
 * Common type for subsets rows, letting a list adapter pick a layout per row from getViewType.
 */
package com.belbeza.lucid.mobile.app.views.subsets.model;

/**
 * A row of the subsets list: view type 0 is a header, 1 a checkable subset.
 */
public abstract class BaseItem {

    public abstract int getViewType();
}
