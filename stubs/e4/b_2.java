// Stand-in for com.google.android.gms.maps.CameraUpdateFactory (Google Maps): a = newLatLngZoom.
package e4;

import com.google.android.gms.maps.model.LatLng;

public final class b_2 {
    private b_2() {
    }

    public static a_2 a(LatLng latLng, float zoom) {
        return new a_2(latLng, zoom);
    }
}
