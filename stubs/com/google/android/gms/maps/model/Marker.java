// Stand-in for com.google.android.gms.maps.model.Marker (Google Maps): its position, removal and info window.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.GoogleMap;

public final class Marker {
    private final GoogleMap map;
    private final MarkerOptions options;
    private boolean infoWindowShown;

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

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public String getTitle() {
        return options.title;
    }

    public String getSnippet() {
        return options.snippet;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
