// Stand-in for com.google.android.gms.maps.model.MarkerOptions (Google Maps): position, title, snippet and icon of a marker.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.model.LatLng;

public final class MarkerOptions {
    LatLng position;
    String title;
    String snippet;
    BitmapDescriptor icon;

    public MarkerOptions position(LatLng latLng) {
        // Null is stored here; Google's position throws IllegalArgumentException for null.
        position = latLng;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
