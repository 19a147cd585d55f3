/*
 * A menu item that carries a link id, an optional icon id and a title, and can be flattened into
 * an Android Parcel and rebuilt from one, so lists of such items can travel inside a Bundle. The
 * private parcel constructor and writeToParcel must agree on field order: base-class fields first,
 * then linkId, title, iconId.
 */
package com.belbeza.lucid.mobile.app.views.menu.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LinkMenuItem extends BaseMenuItem {

    private final int linkId;
    /**
     * -1 means no icon has been set, and a parcel round trip keeps that value.
     */
    private int iconId = -1;
    private String title;

    public LinkMenuItem(int id) {
        super(4);
        this.linkId = id;
    }

    /**
     * super(in) must run first so the base class consumes its own fields before linkId, title and
     * iconId are read back in the order writeToParcel wrote them.
     */
    private LinkMenuItem(Parcel in) {
        super(in);
        linkId = in.readInt();
        title = in.readString();
        iconId = in.readInt();
    }

    public int getIconId() {
        return iconId;
    }

    public int getLinkId() {
        return linkId;
    }

    public String getTitle() {
        return title;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /*
     * Parcelable implementation
     */

    public static final Parcelable.Creator<LinkMenuItem> CREATOR = new Parcelable.Creator<LinkMenuItem>() {
        @Override
        public LinkMenuItem createFromParcel(Parcel source) {
            return new LinkMenuItem(source);
        }

        @Override
        public LinkMenuItem[] newArray(int size) {
            return new LinkMenuItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(linkId);
        dest.writeString(title);
        dest.writeInt(iconId);
    }
}
