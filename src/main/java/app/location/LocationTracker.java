/*
 * Listens for platform location updates on behalf of one LocationCallback. start records the
 * callback and registers this tracker with the GPS provider if it is enabled, otherwise with the
 * network provider. It then replays that provider's last known fix at once, and later fixes arrive
 * through onLocationChanged. stop unregisters the tracker and clears the tracking flag. Permission
 * failures are logged rather than thrown.
 */
package app.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import timber.log.Timber;

public class LocationTracker implements LocationListener {
    private Context context;
    private boolean tracking;
    /**
     * Replaced on every start call and read by both notifyLastKnown and onLocationChanged; both
     * skip delivery while it is null.
     */
    private LocationCallback listener;
    
    public LocationTracker(Context context) {
        this.context = context;
    }
    
    private LocationManager getLocationManager(Context context) {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }
    
    /**
     * Gives a new listener a position at once instead of waiting for the first update. Nothing is
     * sent when the provider has no cached fix.
     */
    @SuppressLint("MissingPermission") private void notifyLastKnown(String provider) {
        try {
            Location last = getLocationManager(context).getLastKnownLocation(provider);
            if (last != null && listener != null) {
                listener.onLocationFound(last);
            }
        }
        catch (SecurityException e) {
            Timber.e(e, "exception: %s ", e.getMessage());
        }
    }
    
    public boolean isTracking() {
        return tracking;
    }
    
    @SuppressLint("MissingPermission") public boolean start(LocationCallback listener) {
        this.listener = listener;
        
        try {
            LocationManager locManager = getLocationManager(context);
            
            // prefer gps, fall back to the network provider
            if (locManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                try {
                    Timber.d("requesting gps location updates...");
                    // Registers with a 30 second minimum interval (30 * 1000 ms) and a 10 meter
                    // minimum distance between updates.
                    locManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 30 * 1000L, 10F, this);
                    notifyLastKnown(LocationManager.GPS_PROVIDER);
                    
                    tracking = true;
                    return true;
                }
                catch (SecurityException e) {
                    // A refused GPS request is only logged, so control falls through to try the
                    // network provider.
                    Timber.e(e, "exception: %s ", e.getMessage());
                }
            }
            if (locManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                try {
                    Timber.d("requesting network location updates...");
                    locManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 30 * 1000L, 10F, this);
                    notifyLastKnown(LocationManager.NETWORK_PROVIDER);
                    
                    tracking = true;
                    return true;
                }
                catch (SecurityException e) {
                    Timber.e(e, "exception: %s ", e.getMessage());
                    // No provider is left to try, so failure is reported. start also returns false
                    // when neither provider is enabled.
                    return false;
                }
            }
        }
        catch (SecurityException e) {
            Timber.e(e, "exception: %s ", e.getMessage());
        }
        return false;
    }
    
    @SuppressLint("MissingPermission") public void stop() {
        try {
            LocationManager locManager = getLocationManager(context);
            locManager.removeUpdates(this);
        }
        catch (SecurityException e) {
            Timber.e(e, "exception: %s ", e.getMessage());
        }
        finally {
            // Runs in finally so the flag is cleared even when removing updates throws.
            tracking = false;
        }
    }
    
    @Override public void onLocationChanged(Location location) {
        Timber.v("onLocationChanged: %s", location);
        if (listener != null)
            listener.onLocationFound(location);
    }
    
    /**
     * Provider status and availability changes are ignored, so the tracker stays on the provider
     * chosen in start.
     */
    @Override public void onStatusChanged(String provider, int status, Bundle extras) {
        
    }
    
    @Override public void onProviderEnabled(String provider) {
        
    }
    
    @Override public void onProviderDisabled(String provider) {
        
    }
}
