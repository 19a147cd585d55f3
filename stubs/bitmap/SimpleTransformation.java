// Stand-in for a Glide 4 bitmap transformation under the readable name bitmap.SimpleTransformation: a FitCenter, the whole image scaled to fit the size.
package bitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import n2.d_2;

public class SimpleTransformation extends BitmapTransformation {
    public SimpleTransformation() {
    }

    @Override
    protected Bitmap transform(d_2 pool, Bitmap toTransform, int outWidth, int outHeight) {
        float scale = Math.min((float) outWidth / toTransform.getWidth(), (float) outHeight / toTransform.getHeight());
        int w = Math.max(1, Math.round(toTransform.getWidth() * scale));
        int h = Math.max(1, Math.round(toTransform.getHeight() * scale));
        if (w == toTransform.getWidth() && h == toTransform.getHeight()) {
            return toTransform;
        }
        return Bitmap.createScaledBitmap(toTransform, w, h, true);
    }
}
