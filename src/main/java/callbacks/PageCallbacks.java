/*
 * Two notifications per page load, one at the start with the favicon and one at the finish, each
 * with the WebView and url.
 */
package callbacks;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * Told when a WebView page starts and finishes loading.
 */
public interface PageCallbacks {

    void onPageLoadStarted(WebView webView, String url, Bitmap favicon);

    void onPageLoadFinished(WebView webView, String url);
}
