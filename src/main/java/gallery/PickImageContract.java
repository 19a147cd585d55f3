/*
 * Builds an ACTION_GET_CONTENT intent for the given mime type and turns the activity result into a
 * Uri.
 */
package gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

/**
 * Picks one image from the device's gallery. The input is the mime type ("image/*"); the result is
 * the picked content Uri, or null.
 */
public class PickImageContract extends ActivityResultContract<String, Uri> {

    @Override
    public Intent createIntent(Context context, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // CATEGORY_OPENABLE limits the choices to content that can be opened as a stream.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(mimeType);
        return intent;
    }

    @Override
    public Uri parseResult(int resultCode, Intent intent) {
        // A cancelled pick and a missing result intent both give null, so callers must handle
        // null.
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return null;
        }
        return intent.getData();
    }
}
