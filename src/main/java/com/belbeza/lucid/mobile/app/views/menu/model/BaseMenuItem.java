/*
 * Base of every bottom-sheet menu row. It holds the view type and parcels it first, so a
 * subclass's Parcel constructor must call super(in) before reading its own fields. It must then
 * read them in the same order its writeToParcel wrote them after super.
 */
package com.belbeza.lucid.mobile.app.views.menu.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A row of the bottom-sheet menu. The view type picks the row layout in MenuAdapter: 0 header,
 * 1 action, 2 button, 3 toggle, 4 link. Items travel in the "_menu_items" argument, so each
 * subclass is Parcelable and writes the base fields first (writeToParcel here, read back by
 * BaseMenuItem(Parcel)).
 */
public abstract class BaseMenuItem implements Parcelable {

    private final int viewType;

    protected BaseMenuItem(int viewType) {
        this.viewType = viewType;
    }

    protected BaseMenuItem(Parcel in) {
        viewType = in.readInt();
    }

    public int getViewType() {
        return viewType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(viewType);
    }
}
