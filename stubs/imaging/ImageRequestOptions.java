// Stand-in for com.bumptech.glide.request.RequestOptions (Glide 4) under a readable name: the b3.i_2 options with transform/placeholder/error chaining to this type.
package imaging;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Transformation;

import b3.i_2;

public class ImageRequestOptions extends i_2 {

    public ImageRequestOptions() {
    }

    @SuppressWarnings("unchecked")
    public ImageRequestOptions transform(Transformation<Bitmap> transformation) {
        super.transform(transformation);
        return this;
    }

    @Override
    public ImageRequestOptions placeholder(Drawable drawable) {
        super.placeholder(drawable);
        return this;
    }

    @Override
    public ImageRequestOptions error(Drawable drawable) {
        super.error(drawable);
        return this;
    }
}
