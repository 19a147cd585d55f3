// Stand-in for com.bumptech.glide.load.Transformation (Glide 4): turns a decoded resource into another of the same type.
package com.bumptech.glide.load;

import android.content.Context;

import m2.v_2;

public interface Transformation<T> extends Key {
    v_2<T> transform(Context context, v_2<T> resource, int outWidth, int outHeight);
}
