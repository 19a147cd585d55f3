// Stand-in for com.bumptech.glide.request.RequestOptions (Glide 4): disk cache strategy and signature (taken, though nothing is cached), transformations, placeholder, error and override size, kept for RequestBuilder.
package com.bumptech.glide.request;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class RequestOptions {
    private DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.AUTOMATIC;
    private Key signature;
    private final List<Transformation<Bitmap>> transformations = new ArrayList<>();
    private Drawable placeholderDrawable;
    private Drawable errorDrawable;
    private int overrideWidth = -1;
    private int overrideHeight = -1;

    public RequestOptions() {
    }

    /** Options that apply no transformation. */
    public static RequestOptions noTransformation() {
        // Returns plain defaults here, so applying them leaves earlier transformations in place.
        // Glide's noTransformation uses dontTransform, which removes them.
        return new RequestOptions();
    }

    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        diskCacheStrategy = strategy;
        return this;
    }

    public RequestOptions signature(Key key) {
        signature = key;
        return this;
    }

    @SuppressWarnings("unchecked")
    public RequestOptions transform(Transformation<Bitmap>... ts) {
        transformations.clear();
        transformations.addAll(Arrays.asList(ts));
        return this;
    }

    public RequestOptions centerCrop() {
        return transform(new CenterCrop());
    }

    public RequestOptions placeholder(Drawable drawable) {
        placeholderDrawable = drawable;
        return this;
    }

    public RequestOptions error(Drawable drawable) {
        errorDrawable = drawable;
        return this;
    }

    public RequestOptions override(int width, int height) {
        overrideWidth = width;
        overrideHeight = height;
        return this;
    }

    public RequestOptions override(int size) {
        return override(size, size);
    }

    public List<Transformation<Bitmap>> getTransformations() {
        return Collections.unmodifiableList(transformations);
    }

    public Drawable getPlaceholderDrawable() {
        return placeholderDrawable;
    }

    public Drawable getErrorDrawable() {
        return errorDrawable;
    }

    public int getOverrideWidth() {
        return overrideWidth;
    }

    public int getOverrideHeight() {
        return overrideHeight;
    }

    /** Copies what other sets onto this (RequestBuilder.apply). */
    public RequestOptions apply(RequestOptions other) {
        if (other == null) {
            return this;
        }
        // Copied even when other never set it, so applying fresh options resets this to AUTOMATIC.
        // Glide's apply copies only the options that other set.
        diskCacheStrategy = other.diskCacheStrategy;
        if (other.signature != null) signature = other.signature;
        if (!other.transformations.isEmpty()) {
            transformations.clear();
            transformations.addAll(other.transformations);
        }
        if (other.placeholderDrawable != null) {
            placeholderDrawable = other.placeholderDrawable;
        }
        if (other.errorDrawable != null) {
            errorDrawable = other.errorDrawable;
        }
        if (other.overrideWidth > 0) {
            overrideWidth = other.overrideWidth;
            overrideHeight = other.overrideHeight;
        }
        return this;
    }
}
