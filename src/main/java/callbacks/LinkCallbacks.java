/*
 * One decision per link: returning false leaves loading the url to the WebView.
 */
package callbacks;

import android.webkit.WebView;

/**
 * Asked before a WebView follows a link. Returning true means the host has handled the URL and the
 * WebView must not load it.
 */
public interface LinkCallbacks {

    boolean shouldInterceptUrlLoading(WebView webView, String url);
}
