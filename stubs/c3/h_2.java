// Stand-in for com.bumptech.glide.request.target.CustomTarget under its obfuscated name c3.h_2 (Glide 4): d(resource, transition) = onResourceReady, in both Transition spellings (d3.b_2 and transition.Transition); both are called.
package c3;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;

public abstract class h_2<Z> implements Target<Z> {
    private final int width;
    private final int height;

    public h_2() {
        this(SIZE_ORIGINAL, SIZE_ORIGINAL);
    }

    public h_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final void getSize(SizeReadyCallback cb) {
        cb.onSizeReady(width, height);
    }

    /** Obfuscated name of onResourceReady(Z, Transition). */
    public void d(Z resource, d3.b_2<? super Z> transition) {
    }

    /** onResourceReady(Z, Transition) under the truncated real name of Transition. */
    public void d(Z resource, transition.Transition<? super Z> transition) {
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
