// Stand-in for com.google.android.gms.maps.GoogleMap (Google Maps): draws nothing; keeps its markers, camera position, click listener and my-location flag; a = addMarker, b = getUiSettings, c = moveCamera, d = setMyLocationEnabled, e and f = setOnMapClickListener; click(LatLng) is the picked point (a tap on the map).
package e4;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import g4.d_2;

public class c_2 {

    /** Called with the point tapped on the map. */
    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    /** UiSettings: three toggles the app switches (zoom controls, map toolbar, my-location button). */
    public static final class UiSettings {
        public boolean zoomControls = true;
        public boolean mapToolbar = true;
        public boolean myLocationButton = true;

        public void a(boolean enabled) {
            zoomControls = enabled;
        }

        public void b(boolean enabled) {
            mapToolbar = enabled;
        }

        public void c(boolean enabled) {
            myLocationButton = enabled;
        }
    }

    private final List<g4.c_2> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private OnMapClickListener clickListener;
    private LatLng cameraTarget;
    private float cameraZoom;
    private boolean myLocationEnabled;

    public g4.c_2 a(d_2 options) {
        g4.c_2 marker = new g4.c_2(this, options);
        markers.add(marker);
        return marker;
    }

    public UiSettings b() {
        return uiSettings;
    }

    public void c(a_2 update) {
        cameraTarget = update.target;
        cameraZoom = update.zoom;
    }

    public void d(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void e(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void f(OnMapClickListener listener) {
        clickListener = listener;
    }

    /** A tap on the map at this point. */
    public void click(LatLng point) {
        if (clickListener != null) {
            clickListener.onMapClick(point);
        }
    }

    public void removeMarker(g4.c_2 marker) {
        markers.remove(marker);
    }

    public List<g4.c_2> getMarkers() {
        return new ArrayList<>(markers);
    }

    public LatLng getCameraTarget() {
        return cameraTarget;
    }

    public float getCameraZoom() {
        return cameraZoom;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }
}
