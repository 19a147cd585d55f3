/*
 * Adds only constructors to Glide's CustomTarget: with no arguments the target asks for the
 * original size, otherwise for the fixed width and height given.
 */
package target;

import com.bumptech.glide.request.target.CustomTarget;

/**
 * A Glide target that receives the decoded resource (a Bitmap) in onResourceReady, as Glide's
 * CustomTarget does.
 */
public abstract class BitmapTarget<Z> extends CustomTarget<Z> {

    public BitmapTarget() {
        super();
    }

    public BitmapTarget(int width, int height) {
        super(width, height);
    }
}
