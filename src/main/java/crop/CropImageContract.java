/*
 * Wraps the crop screen as an activity-result contract: createIntent passes the image Uri string
 * as an extra, and parseResult turns the returned intent into the cropped image's Uri.
 */
package crop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

import com.belbeza.lucid.mobile.app.views.images.crop.ImageCropActivity;

import imagecrop.ImageArgs;

/**
 * Crops an image in place. The input is the image's Uri string; the result is the cropped image's
 * Uri, or null when the crop failed or was discarded.
 */
public class CropImageContract extends ActivityResultContract<String, Uri> {

    @Override
    public Intent createIntent(Context context, String imageUri) {
        Intent intent = new Intent(context, ImageCropActivity.class);
        intent.putExtra(ImageArgs.KEY_IMAGE_URI, imageUri);
        return intent;
    }

    @Override
    public Uri parseResult(int resultCode, Intent intent) {
        // Any result other than RESULT_OK, or a missing intent, maps to null, so callers must read
        // null as cancelled or failed.
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return null;
        }
        return intent.getData();
    }
}
