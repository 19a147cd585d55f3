/*
 * Receives each location fix that a tracker reports to its caller.
 */
package app.location;

import android.location.Location;

public interface LocationCallback {
    void onLocationFound(Location location);
}
