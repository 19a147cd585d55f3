// Stand-in for com.bumptech.glide.RequestBuilder (Glide 4): loads asset, file, content, resource and http images synchronously through BitmapFactory and delivers them to an ImageView or a Target.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public class RequestBuilder<T> {
    private static final String ASSET_PREFIX = "file:///android_asset/";

    private final Context context;
    private final Class<T> transcodeClass;
    private final RequestOptions options = new RequestOptions();
    private Object model;
    private RequestListener<T> listener;

    RequestBuilder(Context context, Class<T> transcodeClass) {
        this.context = context;
        this.transcodeClass = transcodeClass;
    }

    // ---- configuration ------------------------------------------------------------------

    public RequestBuilder<T> apply(RequestOptions requestOptions) {
        options.apply(requestOptions);
        return this;
    }

    public RequestBuilder<T> listener(RequestListener<T> requestListener) {
        listener = requestListener;
        return this;
    }

    public RequestBuilder<T> load(Object model) {
        this.model = model;
        return this;
    }

    public RequestBuilder<T> load(String string) {
        return load((Object) string);
    }

    public RequestBuilder<T> load(File file) {
        return load((Object) file);
    }

    public RequestBuilder<T> load(Uri uri) {
        return load((Object) uri);
    }

    public RequestBuilder<T> load(Integer resourceId) {
        return load((Object) resourceId);
    }

    // ---- delivery -----------------------------------------------------------------------

    public ImageViewTarget<T> into(ImageView view) {
        // Takes the view's current size and falls back to SIZE_ORIGINAL before layout. It adds no
        // transformation from the scale type. Glide instead throws off the main thread, waits for
        // layout and picks center-crop or fit-center from the view's scale type.
        ImageViewTarget<T> target = new ImageViewTarget<>(view);
        int w = options.getOverrideWidth() > 0 ? options.getOverrideWidth() : view.getWidth();
        int h = options.getOverrideHeight() > 0 ? options.getOverrideHeight() : view.getHeight();
        run(target, w > 0 ? w : Target.SIZE_ORIGINAL, h > 0 ? h : Target.SIZE_ORIGINAL);
        return target;
    }

    public <Y extends Target<T>> Y into(Y target) {
        int[] size = {Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL};
        if (options.getOverrideWidth() > 0) {
            size[0] = options.getOverrideWidth();
            size[1] = options.getOverrideHeight();
        } else {
            // A size that the target reports only after getSize returns is lost, and the load runs
            // at SIZE_ORIGINAL, whereas Glide starts the request only once the target reports its
            // size.
            target.getSize((w, h) -> {
                size[0] = w;
                size[1] = h;
            });
        }
        run(target, size[0], size[1]);
        return target;
    }

    /**
     * Decodes and delivers on the calling thread with no memory or disk cache, always reporting
     * DataSource.LOCAL and isFirstResource true. Glide loads in the background, caches, and
     * delivers on the main thread.
     */
    @SuppressWarnings("unchecked")
    private void run(Target<T> target, int width, int height) {
        Drawable placeholder = options.getPlaceholderDrawable();
        target.onLoadStarted(placeholder);
        T resource;
        try {
            Bitmap bitmap = decode(model);
            if (bitmap == null) {
                throw new GlideException("Failed to decode " + model);
            }
            Resource<Bitmap> res = BitmapResource.obtain(bitmap, BitmapPool.NONE);
            for (Transformation<Bitmap> t : options.getTransformations()) {
                res = t.transform(context, res, width, height);
            }
            bitmap = res.get();
            resource = transcodeClass == Bitmap.class ? (T) bitmap
                    : (T) new BitmapDrawable(context.getResources(), bitmap);
        } catch (GlideException e) {
            fail(target, e);
            return;
        } catch (IOException | RuntimeException e) {
            fail(target, new GlideException("Failed to load " + model, e));
            return;
        }
        if (listener != null && listener.onResourceReady(resource, model, target, DataSource.LOCAL, true)) {
            return;
        }
        deliver(target, resource);
    }

    private void fail(Target<T> target, GlideException e) {
        if (listener != null && listener.onLoadFailed(e, model, target, true)) {
            return;
        }
        Drawable error = options.getErrorDrawable();
        if (error == null) {
            error = options.getPlaceholderDrawable();
        }
        target.onLoadFailed(error);
    }

    /**
     * Targets other than ImageViewTarget and CustomTarget never receive the resource, and the
     * transition is always null, whereas Glide calls onResourceReady on every target.
     */
    @SuppressWarnings("unchecked")
    private void deliver(Target<T> target, T resource) {
        if (target instanceof ImageViewTarget) {
            ((ImageViewTarget<T>) target).setResource(resource);
        } else if (target instanceof CustomTarget) {
            ((CustomTarget<T>) target).onResourceReady(resource, null);
        }
    }

    // ---- decoding -------------------------------------------------------------------------

    private Bitmap decode(Object m) throws IOException, GlideException {
        if (m == null) {
            throw new GlideException("Received null model");
        }
        if (m instanceof Bitmap) {
            return (Bitmap) m;
        }
        if (m instanceof BitmapDrawable) {
            return ((BitmapDrawable) m).getBitmap();
        }
        if (m instanceof Integer) {
            return BitmapFactory.decodeResource(context.getResources(), (Integer) m);
        }
        if (m instanceof File) {
            return decodeStream(new FileInputStream((File) m));
        }
        if (m instanceof byte[]) {
            byte[] b = (byte[]) m;
            return BitmapFactory.decodeByteArray(b, 0, b.length);
        }
        if (m instanceof Uri) {
            return decodeUri((Uri) m);
        }
        return decodeString(m.toString());
    }

    private Bitmap decodeString(String s) throws IOException, GlideException {
        if (s.startsWith(ASSET_PREFIX)) {
            return decodeStream(context.getAssets().open(Uri.decode(s.substring(ASSET_PREFIX.length()))));
        }
        if (s.startsWith("/")) {
            return decodeStream(new FileInputStream(s));
        }
        if (s.contains("://") || s.startsWith("content:") || s.startsWith("android.resource:")) {
            return decodeUri(Uri.parse(s));
        }
        // a bare relative path: an asset first, then a file
        try {
            return decodeStream(context.getAssets().open(s));
        } catch (IOException notAnAsset) {
            return decodeStream(new FileInputStream(s));
        }
    }

    private Bitmap decodeUri(Uri uri) throws IOException, GlideException {
        String scheme = uri.getScheme();
        if (scheme == null) {
            return decodeString(uri.toString());
        }
        switch (scheme) {
            case "file": {
                String path = uri.getPath();
                if (path != null && path.startsWith("/android_asset/")) {
                    return decodeStream(context.getAssets().open(path.substring("/android_asset/".length())));
                }
                return decodeStream(new FileInputStream(path));
            }
            case "http":
            case "https": {
                HttpURLConnection conn = (HttpURLConnection) new URL(uri.toString()).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                try {
                    if (conn.getResponseCode() / 100 != 2) {
                        throw new GlideException("HTTP " + conn.getResponseCode() + " for " + uri);
                    }
                    return decodeStream(conn.getInputStream());
                } finally {
                    conn.disconnect();
                }
            }
            default: {
                InputStream in = context.getContentResolver().openInputStream(uri);
                if (in == null) {
                    throw new GlideException("No stream for " + uri);
                }
                return decodeStream(in);
            }
        }
    }

    private static Bitmap decodeStream(InputStream in) throws IOException {
        try (InputStream stream = in) {
            return BitmapFactory.decodeStream(stream);
        }
    }
}
