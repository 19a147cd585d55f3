// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (Google Maps): a default marker of one hue.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    public final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }
}
