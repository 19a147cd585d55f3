// Stand-in for com.bumptech.glide.request.RequestOptions under its obfuscated name b3.i_2 (Glide 4): g = diskCacheStrategy, j0 = signature, r0 = transform, static t0 = a plain options factory (no transformation); also the real-named placeholder/error/transform/override.
package b3;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import m2.j_2;

public class i_2 {
    private j_2 diskCacheStrategy = j_2.e;
    private Key signature;
    private final List<Transformation<Bitmap>> transformations = new ArrayList<>();
    private Drawable placeholderDrawable;
    private int placeholderId;
    private Drawable errorDrawable;
    private int errorId;
    private int overrideWidth = -1;
    private int overrideHeight = -1;
    private boolean skipMemoryCache;

    public i_2() {
    }

    /** A fresh options object with nothing set (the obfuscated static factory). */
    public static i_2 t0() {
        return new i_2();
    }

    public i_2 diskCacheStrategy(j_2 strategy) {
        diskCacheStrategy = strategy;
        return this;
    }

    /** Obfuscated name of diskCacheStrategy. */
    public i_2 g(j_2 strategy) {
        return diskCacheStrategy(strategy);
    }

    public i_2 signature(Key key) {
        signature = key;
        return this;
    }

    /** Obfuscated name of signature. */
    public i_2 j0(Key key) {
        return signature(key);
    }

    @SafeVarargs
    public final i_2 r0(Transformation<Bitmap>... ts) {
        return transform(ts);
    }

    @SuppressWarnings("unchecked")
    public i_2 transform(Transformation<Bitmap>... ts) {
        transformations.clear();
        transformations.addAll(Arrays.asList(ts));
        return this;
    }

    public i_2 centerCrop() {
        return transform(new t2.i_2());
    }

    public i_2 circleCrop() {
        return transform(new t2.q_2());
    }

    public i_2 placeholder(Drawable drawable) {
        placeholderDrawable = drawable;
        placeholderId = 0;
        return this;
    }

    public i_2 placeholder(int resourceId) {
        placeholderId = resourceId;
        placeholderDrawable = null;
        return this;
    }

    public i_2 error(Drawable drawable) {
        errorDrawable = drawable;
        errorId = 0;
        return this;
    }

    public i_2 error(int resourceId) {
        errorId = resourceId;
        errorDrawable = null;
        return this;
    }

    public i_2 override(int width, int height) {
        overrideWidth = width;
        overrideHeight = height;
        return this;
    }

    public i_2 override(int size) {
        return override(size, size);
    }

    public i_2 skipMemoryCache(boolean skip) {
        skipMemoryCache = skip;
        return this;
    }

    public i_2 dontAnimate() {
        return this;
    }

    public j_2 getDiskCacheStrategy() {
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
    public i_2 apply(i_2 other) {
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
