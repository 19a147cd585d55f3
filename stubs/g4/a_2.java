// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (Google Maps): a default marker of one hue.
package g4;

public final class a_2 {
    public final float hue;

    a_2(float hue) {
        this.hue = hue;
    }
}
