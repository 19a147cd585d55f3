/*
 * Reads the image Uri string out of a crop screen's argument Bundle once and keeps it unchanged.
 */
package imagecrop;

import android.os.Bundle;

/**
 * Arguments of the crop screen: the Uri string of the image to crop, under "imageUri"
 * (CropImageContract puts it there).
 */
public class ImageArgs {

    public static final String KEY_IMAGE_URI = "imageUri";

    private final String imageUri;

    private ImageArgs(String imageUri) {
        this.imageUri = imageUri;
    }

    /**
     * A null bundle and a bundle without the key both give an ImageArgs whose Uri is null, not an
     * exception.
     */
    public static ImageArgs from(Bundle bundle) {
        return new ImageArgs(bundle != null ? bundle.getString(KEY_IMAGE_URI) : null);
    }

    /** May be null. */
    public String getImageUri() {
        return imageUri;
    }
}
