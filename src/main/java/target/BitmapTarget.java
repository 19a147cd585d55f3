package target;

import c3.h_2;

/**
 * A Glide target that receives the decoded resource (a Bitmap) in d(resource, transition), the
 * onResourceReady of Glide's CustomTarget (c3.h_2).
 */
public abstract class BitmapTarget<Z> extends h_2<Z> {

    public BitmapTarget() {
        super();
    }

    public BitmapTarget(int width, int height) {
        super(width, height);
    }
}
