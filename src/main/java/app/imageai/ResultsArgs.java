/*
 * Reads the results screen's single image argument from a navigation bundle into an immutable
 * holder.
 */
package app.imageai;

import android.os.Bundle;

/**
 * Arguments of the results screen. The image arrives under "imagePath" (StartActivity.showResults)
 * as a file Uri string.
 */
public class ResultsArgs {

    private final String imageUri;

    private ResultsArgs(String imageUri) {
        this.imageUri = imageUri;
    }

    public static ResultsArgs fromBundle(Bundle bundle) {
        // Sets the class loader before reading, so any parcelable values in the bundle unpack with
        // the app's classes. A missing key leaves the uri null.
        bundle.setClassLoader(ResultsArgs.class.getClassLoader());
        return new ResultsArgs(bundle.getString("imagePath"));
    }

    public String getImageUri() {
        return imageUri;
    }
}
