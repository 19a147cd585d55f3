// Stand-in for com.google.android.gms.maps.model.BitmapDescriptorFactory (Google Maps): a = defaultMarker(hue).
package g4;

public final class b_2 {
    private b_2() {
    }

    public static a_2 a(float hue) {
        return new a_2(hue);
    }
}
