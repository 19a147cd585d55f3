// Stand-in for com.google.android.gms.maps.OnMapReadyCallback (Google Maps) under its obfuscated name: B = onMapReady.
package e4;

public interface e_2 {
    void B(c_2 googleMap);
}
