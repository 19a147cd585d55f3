/*
 * Turns the url into an ACTION_VIEW intent and hands it to IntentLauncher.startActivitySafely,
 * whose boolean becomes the result. A null context or a url without text stops before any intent
 * is built.
 */
package app.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.util.IntentLauncher;
import logging.Logger;
import util.StringUtils;

/**
 * Opens a web address in another app (the browser).
 */
public class UrlOpener {

    /**
     * Starts ACTION_VIEW for the url. A blank url, or no app to open it, is logged and ignored.
     */
    public static boolean openUrl(Context context, String url) {
        if (context == null || !StringUtils.hasText(url)) {
            Logger.warn("openUrl: nothing to open: %s", url);
            return false;
        }
        // The url is trimmed so that leading or trailing spaces do not end up in the parsed Uri.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()));
        return IntentLauncher.startActivitySafely(context, intent);
    }
}
