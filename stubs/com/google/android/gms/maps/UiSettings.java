// Stand-in for com.google.android.gms.maps.UiSettings (Google Maps): three toggles the app switches (zoom controls, map toolbar, my-location button).
package com.google.android.gms.maps;

public final class UiSettings {
    public boolean zoomControls = true;
    public boolean mapToolbar = true;
    public boolean myLocationButton = true;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbar = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }
}
