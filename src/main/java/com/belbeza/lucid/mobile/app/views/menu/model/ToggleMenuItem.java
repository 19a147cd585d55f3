/*
 * A switch row whose action id is fixed at construction while value, title and hint stay mutable,
 * so the adapter can flip the value in place. It parcels as view type, action id, value, title and
 * hint, and the Parcel constructor reads those five back in the same order.
 */
package com.belbeza.lucid.mobile.app.views.menu.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Menu row of view type 3: an on/off setting with a title and an optional hint. MenuAdapter sets
 * the value when the switch flips, before the listener hears of the click.
 */
public class ToggleMenuItem extends BaseMenuItem {

    private final int actionId;
    private boolean value;
    private String title;
    private String hint;

    /**
     * Value starts false and title and hint stay null until their setters run.
     */
    public ToggleMenuItem(int actionId) {
        super(3);
        this.actionId = actionId;
    }

    private ToggleMenuItem(Parcel in) {
        super(in);
        actionId = in.readInt();
        // The boolean travels as an int: writeToParcel stores 1 or 0, and any non-zero int reads
        // back as true.
        value = in.readInt() != 0;
        title = in.readString();
        hint = in.readString();
    }

    public int getActionId() {
        return actionId;
    }

    public boolean isValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public static final Parcelable.Creator<ToggleMenuItem> CREATOR = new Parcelable.Creator<ToggleMenuItem>() {
        @Override
        public ToggleMenuItem createFromParcel(Parcel source) {
            return new ToggleMenuItem(source);
        }

        @Override
        public ToggleMenuItem[] newArray(int size) {
            return new ToggleMenuItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(actionId);
        dest.writeInt(value ? 1 : 0);
        dest.writeString(title);
        dest.writeString(hint);
    }
}
