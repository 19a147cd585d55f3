// Stand-in for com.bumptech.glide.load.engine.Resource (Glide 4): a loaded resource (get, recycle).
package com.bumptech.glide.load.engine;

/**
 * Lacks Glide's getResourceClass and getSize.
 */
public interface Resource<Z> {
    Z get();

    void recycle();
}
