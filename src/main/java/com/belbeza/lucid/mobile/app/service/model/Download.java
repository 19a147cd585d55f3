/*
 * Describes one file to download by its path, size and retry count. Equality and hashing use only
 * the path, so two downloads of the same path with different sizes or retry counts are equal and
 * collapse in hash-based collections. Instances can travel as Serializable or through a Parcel,
 * where the write order in writeToParcel must match the read order in CREATOR.
 */
package com.belbeza.lucid.mobile.app.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Download implements Serializable, Parcelable {

    private final String mPath;

    private final int mFileSize;

    /**
     * Only field that changes after construction; it starts at 0 and only goes up, except when
     * restored from a Parcel.
     */
    private int mRetryCount;

    public Download(final String path, final int size) {

        mPath = path;

        mFileSize = size;

        mRetryCount = 0;

    }

    @Override
    public boolean equals(final Object object) {

        if (object == null) {
            return false;
        }
        if (!(object instanceof Download)) {
            return false;
        }

        final Download other = (Download)object;

        return getPath().equals(other.getPath());

    }

    public int getFileSize() {

        return mFileSize;

    }

    public String getPath() {

        return mPath;

    }

    public int getRetryCount() {

        return mRetryCount;

    }

    @Override
    public int hashCode() {

        return getPath().hashCode();

    }

    public void incrementRetryCount() {
        mRetryCount += 1;
    }

    /**
     * Private because only CREATOR needs it, to restore the saved count after the constructor has
     * reset it to 0.
     */
    private void setRetryCount(final int value) {
        mRetryCount = value;
    }

    @Override
    public int describeContents() {

        return 0;

    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        // Field order here (string, int, int) is the order createFromParcel reads them back;
        // changing one without the other mixes up values.
        out.writeString(mPath);
        out.writeInt(mFileSize);
        out.writeInt(mRetryCount);
    }

    public static final Parcelable.Creator<Download> CREATOR
            = new Parcelable.Creator<Download>() {
        @Override
        public Download createFromParcel(final Parcel in) {
            // Java evaluates arguments left to right, so the path is read before the size,
            // matching the write order.
            final Download download = new Download(in.readString(), in.readInt());
            download.setRetryCount(in.readInt());
            return download;

        }

        @Override
        public Download[] newArray(final int size) {
            return new Download[size];
        }

    };

}
