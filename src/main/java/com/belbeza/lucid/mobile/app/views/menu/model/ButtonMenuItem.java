/*
 * A menu row with an action id and text, both final and carried through a Parcel by CREATOR; the
 * parcel holds the view type, then the action id, then the text.
 */
package com.belbeza.lucid.mobile.app.views.menu.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Menu row of view type 2: a button with a text; actionId tells the listener which button it was.
 */
public class ButtonMenuItem extends BaseMenuItem {

    private final int actionId;
    private final String text;

    public ButtonMenuItem(int actionId, String text) {
        super(2);
        this.actionId = actionId;
        this.text = text;
    }

    /**
     * Reads back in write order: super(in) takes the view type int, then actionId and text follow;
     * reading in any other order would shift every field.
     */
    private ButtonMenuItem(Parcel in) {
        super(in);
        actionId = in.readInt();
        text = in.readString();
    }

    public int getActionId() {
        return actionId;
    }

    public String getText() {
        return text;
    }

    public static final Parcelable.Creator<ButtonMenuItem> CREATOR = new Parcelable.Creator<ButtonMenuItem>() {
        @Override
        public ButtonMenuItem createFromParcel(Parcel source) {
            return new ButtonMenuItem(source);
        }

        @Override
        public ButtonMenuItem[] newArray(int size) {
            return new ButtonMenuItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(actionId);
        dest.writeString(text);
    }
}
