// Stand-in for com.bumptech.glide.request.RequestOptions (Glide 4) under the package name request: the b3.i_2 options, with transform chaining to this type.
package request;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

import b3.i_2;

public class RequestOptions extends i_2 {

    public RequestOptions() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public RequestOptions transform(Transformation<Bitmap>... ts) {
        super.transform(ts);
        return this;
    }
}
