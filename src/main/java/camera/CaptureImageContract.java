/*
 * Bridges the activity-result API to ImageCaptureActivity: the target path travels in the
 * "_output_path" extra, and the photo's Uri comes back as the result intent's data.
 */
package camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

import com.belbeza.lucid.mobile.app.views.images.capture.ImageCaptureActivity;

/**
 * Takes a photo with the app's camera screen. The input is the file Uri string the photo is to be
 * written to; the result is the saved photo's Uri, or null when the user backed out.
 */
public class CaptureImageContract extends ActivityResultContract<String, Uri> {

    @Override
    public Intent createIntent(Context context, String outputUri) {
        Intent intent = new Intent(context, ImageCaptureActivity.class);
        intent.putExtra("_output_path", outputUri);
        return intent;
    }

    @Override
    public Uri parseResult(int resultCode, Intent intent) {
        // Any result code other than RESULT_OK, including RESULT_CANCELED, gives null, and so does
        // a missing intent; callers must check for null before using the Uri.
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return null;
        }
        return intent.getData();
    }
}
