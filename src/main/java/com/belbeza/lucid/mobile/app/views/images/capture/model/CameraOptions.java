/*
 * Holds camera settings for capture: whether the front lens is used and the flash mode. It is a
 * ViewModel that can also be written to a Parcel and rebuilt from one. The writer and the creator
 * must handle the two ints in the same order: facing first, then the flash code.
 */
package com.belbeza.lucid.mobile.app.views.images.capture.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.lifecycle.ViewModel;

public class CameraOptions extends ViewModel implements Parcelable {

    public boolean frontFacing = false;
    public Flash flash = Flash.OFF;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Stored as 1 or 0, because the creator below only treats exactly 1 as true.
        parcel.writeInt(frontFacing ? 1 : 0);
        parcel.writeInt(flash.getValue());
    }

    public static final Parcelable.Creator<CameraOptions> CREATOR
        = new Parcelable.Creator<CameraOptions>() {

        @Override
        public CameraOptions createFromParcel(Parcel parcel) {
            CameraOptions model = new CameraOptions();
            // Any value other than 1 reads as rear-facing.
            model.frontFacing = (parcel.readInt() == 1);
            model.flash = Flash.valueOf(parcel.readInt());
            return model;
        }

        @Override
        public CameraOptions[] newArray(int size) {
            return new CameraOptions[size];
        }
    };

    public enum Flash {

        OFF(0),
        ON(1),
        AUTO(2);

        Flash(int value) {
            this.value = value;
        }

        /**
         * Maps a stored int code back to its constant by a linear scan over the values; for
         * example 2 gives AUTO.
         */
        public static Flash valueOf(int flashValue) {
            for (Flash flash : Flash.values()) {
                if (flashValue == flash.getValue()) {
                    return flash;
                }
            }

            // Unknown codes, for example 7, fall back to OFF rather than throwing.
            return Flash.OFF;
        }

        public int getValue() {
            return value;
        }

        private final int value;
    }
}
