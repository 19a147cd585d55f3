/*
 * Activity-result contract that opens LocationActivity in select mode, seeded with a starting
 * LatLng, and returns the LatLng that activity sends back.
 */
package app.location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.google.android.gms.maps.model.LatLng;
import com.belbeza.lucid.mobile.app.views.location.LocationActivity;

public class LocationPickContract extends ActivityResultContract<LatLng, LatLng> {
    
    @Override public Intent createIntent(Context context, LatLng input) {
        Intent intent = new Intent(context, LocationActivity.class);
        intent.putExtra("_latLng", input);
        intent.putExtra("_select_mode", true);
        return intent;
    }
    
    @Override public LatLng parseResult(int resultCode, Intent intent) {
        // A cancelled pick or a missing result intent yields null, so callers must handle that
        // case.
        if (intent != null && resultCode == Activity.RESULT_OK) {
            return intent.getParcelableExtra("_latLng");
        }
        return null;
    }
}
