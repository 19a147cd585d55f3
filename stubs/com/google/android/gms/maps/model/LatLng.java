// Stand-in for com.google.android.gms.maps.model.LatLng (Google Maps): a Parcelable point; obfuscated fields l = latitude, m = longitude.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class LatLng implements Parcelable {

    public final double l;
    public final double m;

    public LatLng(double latitude, double longitude) {
        this.l = latitude;
        this.m = longitude;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LatLng && ((LatLng) o).l == l && ((LatLng) o).m == m;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(l) * 31 + Double.hashCode(m);
    }

    @Override
    public String toString() {
        return "lat/lng: (" + l + "," + m + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(l);
        dest.writeDouble(m);
    }

    public static final Creator<LatLng> CREATOR = new Creator<LatLng>() {
        @Override
        public LatLng createFromParcel(Parcel in) {
            return new LatLng(in.readDouble(), in.readDouble());
        }

        @Override
        public LatLng[] newArray(int size) {
            return new LatLng[size];
        }
    };
}
