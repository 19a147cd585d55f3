/*
 * A menu row that carries an action id, the item it acts on, a title, a hint and an icon. It
 * travels as a Parcelable: the base class writes and reads its own part first, then this class
 * handles its five fields in a fixed order.
 */
package com.belbeza.lucid.mobile.app.views.menu.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Menu row of view type 1: an action with a title, an optional hint and an optional icon (-1 for
 * none). actionId tells the listener which action was picked; itemId is the item the action is
 * for (-1 when none).
 */
public class ActionMenuItem extends BaseMenuItem {

    private final int actionId;
    /**
     * Starts at -1. Within this class it changes only when read back from a parcel.
     */
    private int itemId = -1;
    private String title;
    private String hint;
    private int iconId = -1;

    public ActionMenuItem(int actionId) {
        super(1);
        this.actionId = actionId;
    }

    public ActionMenuItem(int actionId, String title) {
        this(actionId);
        this.title = title;
    }

    private ActionMenuItem(Parcel in) {
        super(in);
        // Must follow writeToParcel's order exactly (actionId, itemId, title, hint, iconId), after
        // the base class's fields.
        actionId = in.readInt();
        itemId = in.readInt();
        title = in.readString();
        hint = in.readString();
        iconId = in.readInt();
    }

    public int getActionId() {
        return actionId;
    }

    public int getItemId() {
        return itemId;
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

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public static final Parcelable.Creator<ActionMenuItem> CREATOR = new Parcelable.Creator<ActionMenuItem>() {
        @Override
        public ActionMenuItem createFromParcel(Parcel source) {
            return new ActionMenuItem(source);
        }

        @Override
        public ActionMenuItem[] newArray(int size) {
            return new ActionMenuItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(actionId);
        dest.writeInt(itemId);
        dest.writeString(title);
        dest.writeString(hint);
        dest.writeInt(iconId);
    }
}
