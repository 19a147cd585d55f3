// Stand-in for com.google.android.gms.maps.CameraUpdate (Google Maps): where the camera is to go (target and zoom).
package e4;

import com.google.android.gms.maps.model.LatLng;

public final class a_2 {
    final LatLng target;
    final float zoom;

    a_2(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
