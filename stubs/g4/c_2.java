// Stand-in for com.google.android.gms.maps.model.Marker (Google Maps): a = getPosition, b = remove, c = showInfoWindow.
package g4;

import com.google.android.gms.maps.model.LatLng;

public final class c_2 {
    private final e4.c_2 map;
    private final d_2 options;
    private boolean infoWindowShown;

    public c_2(e4.c_2 map, d_2 options) {
        this.map = map;
        this.options = options;
    }

    public LatLng a() {
        return options.position;
    }

    public void b() {
        map.removeMarker(this);
    }

    public void c() {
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
