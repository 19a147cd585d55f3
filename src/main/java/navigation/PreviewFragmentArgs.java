/*
 * Parses the preview screen's arguments once and throws at once when the image Uri was not passed.
 */
package navigation;

import android.os.Bundle;

/**
 * Arguments of the photo preview: the image's Uri string under "imageUri".
 */
public class PreviewFragmentArgs {

   private final String imageUri;

   private PreviewFragmentArgs(String imageUri) {
      this.imageUri = imageUri;
   }

   public static PreviewFragmentArgs fromBundle(Bundle bundle) {
      // Only the key's presence is checked; a key stored with a null value passes and gives a null
      // Uri.
      if (bundle == null || !bundle.containsKey("imageUri")) {
         throw new IllegalArgumentException("Required argument \"imageUri\" is missing and does not have an android:defaultValue");
      }
      return new PreviewFragmentArgs(bundle.getString("imageUri"));
   }

   public String getImageUri() {
      return imageUri;
   }
}
