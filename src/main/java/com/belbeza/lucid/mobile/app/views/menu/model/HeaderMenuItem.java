/*
 * A menu row holding only a title, always of view type 0; it round-trips through a Parcel as the
 * view type int followed by the title string.
 */
package com.belbeza.lucid.mobile.app.views.menu.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Menu row of view type 0: a title over the rows that follow. It is not clickable.
 */
public class HeaderMenuItem extends BaseMenuItem {

    private final String title;

    public HeaderMenuItem(String title) {
        super(0);
        this.title = title;
    }

    /**
     * Only CREATOR calls this; super(in) must run first because the view type int comes before the
     * title in the parcel.
     */
    private HeaderMenuItem(Parcel in) {
        super(in);
        title = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public static final Parcelable.Creator<HeaderMenuItem> CREATOR = new Parcelable.Creator<HeaderMenuItem>() {
        @Override
        public HeaderMenuItem createFromParcel(Parcel source) {
            return new HeaderMenuItem(source);
        }

        @Override
        public HeaderMenuItem[] newArray(int size) {
            return new HeaderMenuItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
    }
}
