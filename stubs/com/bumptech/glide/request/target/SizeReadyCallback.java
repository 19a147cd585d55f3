// Stand-in for com.bumptech.glide.request.target.SizeReadyCallback (Glide 4): receives a target's wanted size.
package com.bumptech.glide.request.target;

public interface SizeReadyCallback {
    void onSizeReady(int width, int height);
}
