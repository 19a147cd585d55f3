// Stand-in for com.google.android.gms.maps.model.MarkerOptions (Google Maps): I = position, K = title, J = snippet, E = icon.
package g4;

import com.google.android.gms.maps.model.LatLng;

public final class d_2 {
    LatLng position;
    String title;
    String snippet;
    a_2 icon;

    public d_2 I(LatLng latLng) {
        position = latLng;
        return this;
    }

    public d_2 K(String title) {
        this.title = title;
        return this;
    }

    public d_2 J(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public d_2 E(a_2 icon) {
        this.icon = icon;
        return this;
    }
}
