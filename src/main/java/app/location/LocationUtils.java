/*
 * Static helpers for comparing location fixes, weighing age first, then accuracy, then provider.
 */
package app.location;

import android.location.Location;

public class LocationUtils {
    // Decides whether a new fix should replace the current best one.
    public static  boolean isBetterLocation(Location location, Location currentBestLocation) {
        if (currentBestLocation == null)
            return true;
        
        long timeDelta = location.getTime() - currentBestLocation.getTime();
        // 120000 ms is two minutes: a fix that much newer wins outright, and one that much older
        // loses outright.
        boolean isSignificantlyNewer = timeDelta > 120000;
        boolean isSignificantlyOlder = timeDelta < -120000;
        boolean isNewer = timeDelta > 0;
        
        if (isSignificantlyNewer)
            return true;
        else if (isSignificantlyOlder)
            return false;
        
        // Accuracy is a radius in meters, so a positive delta means the new fix is less precise;
        // the cast drops the fraction. Example: a fix 30 s newer with accuracy 50 against 20 gives
        // a delta of 30, so it wins only through the last rule, when both fixes share a provider.
        int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation.getAccuracy());
        boolean isLessAccurate = accuracyDelta > 0;
        boolean isMoreAccurate = accuracyDelta < 0;
        boolean isSignificantlyLessAccurate = accuracyDelta > 200;
        
        boolean isFromSameProvider = isSameProvider(location.getProvider(), currentBestLocation.getProvider());
        
        if (isMoreAccurate)
            return true;
        else if (isNewer && !isLessAccurate)
            return true;
        else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider)
            return true;
        
        return false;
    }
    
    private static  boolean isSameProvider(String provider1, String provider2) {
        return provider1 == null ? provider2 == null : provider1.equals(provider2);
    }
}
