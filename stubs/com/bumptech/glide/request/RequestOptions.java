// Stand-in for com.bumptech.glide.request.RequestOptions (Glide 4): disk cache strategy, signature, transformations, placeholder, error and override size, kept for RequestBuilder.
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
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

public class RequestOptions {
    private DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.AUTOMATIC;
    private Key signature;
    private final List<Transformation<Bitmap>> transformations = new ArrayList<>();
    private Drawable placeholderDrawable;
    private int placeholderId;
    private Drawable errorDrawable;
    private int errorId;
    private int overrideWidth = -1;
    private int overrideHeight = -1;
    private boolean skipMemoryCache;

    public RequestOptions() {
    }

    /** Options that apply no transformation. */
    public static RequestOptions noTransformation() {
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

    public RequestOptions circleCrop() {
        return transform(new CircleCrop());
    }

    public RequestOptions placeholder(Drawable drawable) {
        placeholderDrawable = drawable;
        placeholderId = 0;
        return this;
    }

    public RequestOptions placeholder(int resourceId) {
        placeholderId = resourceId;
        placeholderDrawable = null;
        return this;
    }

    public RequestOptions error(Drawable drawable) {
        errorDrawable = drawable;
        errorId = 0;
        return this;
    }

    public RequestOptions error(int resourceId) {
        errorId = resourceId;
        errorDrawable = null;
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

    public RequestOptions skipMemoryCache(boolean skip) {
        skipMemoryCache = skip;
        return this;
    }

    public RequestOptions dontAnimate() {
        return this;
    }

    public DiskCacheStrategy getDiskCacheStrategy() {
        return diskCacheStrategy;
    }

    public Key getSignature() {
        return signature;
    }

    public List<Transformation<Bitmap>> getTransformations() {
        return Collections.unmodifiableList(transformations);
    }

    public Drawable getPlaceholderDrawable() {
        return placeholderDrawable;
    }

    public int getPlaceholderId() {
        return placeholderId;
    }

    public Drawable getErrorDrawable() {
        return errorDrawable;
    }

    public int getErrorId() {
        return errorId;
    }

    public int getOverrideWidth() {
        return overrideWidth;
    }

    public int getOverrideHeight() {
        return overrideHeight;
    }

    public boolean isSkipMemoryCacheSet() {
        return skipMemoryCache;
    }

    /** Copies what other sets onto this (RequestBuilder.apply). */
    public RequestOptions apply(RequestOptions other) {
        if (other == null) {
            return this;
        }
        diskCacheStrategy = other.diskCacheStrategy;
        if (other.signature != null) signature = other.signature;
        if (!other.transformations.isEmpty()) {
            transformations.clear();
            transformations.addAll(other.transformations);
        }
        if (other.placeholderDrawable != null || other.placeholderId != 0) {
            placeholderDrawable = other.placeholderDrawable;
            placeholderId = other.placeholderId;
        }
        if (other.errorDrawable != null || other.errorId != 0) {
            errorDrawable = other.errorDrawable;
            errorId = other.errorId;
        }
        if (other.overrideWidth > 0) {
            overrideWidth = other.overrideWidth;
            overrideHeight = other.overrideHeight;
        }
        skipMemoryCache |= other.skipMemoryCache;
        return this;
    }
}
