/*
 * Adds a size and a server uid to a core Image and makes it Parcelable. Writing to and reading
 * from a parcel go field by field in one fixed order, and equality rests on the filename alone.
 */
package com.belbeza.lucid.mobile.app.views.images.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.belbeza.lucid.mobile.core.model.Image;

import java.util.Objects;

/**
 * An image as the galleries show it: its path (a key image path or a file URI), caption, size in
 * bytes (the size check for cached downloads, 0 for none) and, for submission images, the uid the
 * server gave it (null until posted). Parcelable, so lists of them travel in intents and
 * arguments.
 */
public class GalleryImage extends Image implements Parcelable {

    private int size;
    private String uid;

    public GalleryImage(String filename) {
        super(filename);
    }

    /**
     * Reads in the same order writeToParcel writes: filename, caption, size, uid. Changing one
     * side without the other mixes up the fields.
     */
    private GalleryImage(Parcel in) {
        super(in.readString());
        setCaption(in.readString());
        size = in.readInt();
        uid = in.readString();
    }

    @Override
    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public static final Parcelable.Creator<GalleryImage> CREATOR = new Parcelable.Creator<GalleryImage>() {
        @Override
        public GalleryImage createFromParcel(Parcel source) {
            return new GalleryImage(source);
        }

        @Override
        public GalleryImage[] newArray(int size) {
            return new GalleryImage[size];
        }
    };

    /** Same file, same image: the post form removes the images that deletes report back. */
    @Override
    public boolean equals(Object o) {
        // Caption, size and uid are ignored, so a copy with a different caption still counts as
        // equal. hashCode uses the same filename, which keeps hashed collections consistent.
        return o instanceof GalleryImage && Objects.equals(getFilename(), ((GalleryImage) o).getFilename());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getFilename());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getFilename());
        dest.writeString(getCaption());
        // A null uid is written as a null string and read back as null.
        dest.writeInt(size);
        dest.writeString(uid);
    }
}
