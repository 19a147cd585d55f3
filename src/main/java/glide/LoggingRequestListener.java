/*
 * Glide listener that only logs failures, with or without an exception, and records nothing on
 * success.
 */
package glide;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import logging.Logger;

/**
 * Logs failed image loads and leaves every outcome to Glide's default handling (returns false).
 */
public class LoggingRequestListener<T> implements RequestListener<T> {

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<T> target, boolean isFirstResource) {
        // Glide may pass a null exception, so the warning branch still records the model.
        if (e != null) {
            Logger.error(e, "image load failed: %s", model);
        } else {
            Logger.warn("image load failed: %s", model);
        }
        // Returning false lets Glide continue normally, so the target still gets its error
        // handling.
        return false;
    }

    @Override
    public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource,
            boolean isFirstResource) {
        return false;
    }
}
