// Stand-in for com.google.android.gms.maps.model.BitmapDescriptorFactory (Google Maps): defaultMarker(hue).
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    /**
     * Unlike Google's, needs no initialization.
     */
    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(hue);
    }
}
