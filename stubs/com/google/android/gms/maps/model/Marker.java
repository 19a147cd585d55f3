// Stand-in for com.google.android.gms.maps.model.Marker (Google Maps): its position, removal and snippet; it shows no info window.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.GoogleMap;

public final class Marker {
    private final GoogleMap map;
    private final MarkerOptions options;

    public Marker(GoogleMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public void remove() {
        map.removeMarker(this);
    }

    /** Nothing is drawn, so there is no window to show. */
    public void showInfoWindow() {
    }

    public String getSnippet() {
        return options.snippet;
    }
}
