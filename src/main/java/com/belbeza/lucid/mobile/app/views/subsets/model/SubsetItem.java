/*
 * Subsets row wrapping a fixed Subset and a mutable selected flag, so the selection can change in
 * place.
 */
package com.belbeza.lucid.mobile.app.views.subsets.model;

import com.belbeza.lucid.mobile.core.model.Subset;

/**
 * A subset row of the subsets list, with its pending selection.
 */
public class SubsetItem extends BaseItem {

    private final Subset subset;
    private boolean selected;

    public SubsetItem(Subset subset, boolean selected) {
        this.subset = subset;
        this.selected = selected;
    }

    public Subset getSubset() {
        return subset;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int getViewType() {
        return 1;
    }

    @Override
    public String toString() {
        // Prints the subset's own toString, with " (selected)" added only while the flag is set.
        return subset + (selected ? " (selected)" : "");
    }
}
