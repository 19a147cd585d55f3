/*
 * Shows one asset page in a WebView and passes its events to the host activity. onAttach picks up
 * each optional callback that the host context implements, and onCreateView builds the WebView,
 * installs a client and a scroll listener that forward to those callbacks, and loads the page path
 * from the arguments. Each callback is null-checked, so a host may implement any subset of the
 * interfaces.
 */
package content;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import app.resources.AppConfig;
import app.util.AssetUtils;
import callbacks.LinkCallbacks;
import callbacks.PageCallbacks;
import callbacks.ScrollListener;
import listeners.ScrollToTopListener;

/**
 * Shows a page from the assets in a WebView. The host decides where the page's links go
 * (LinkCallbacks) and hears when a page loads (PageCallbacks) and where it is scrolled to
 * (ScrollListener).
 */
public class ContentFragment extends Fragment implements ScrollToTopListener {

    private WebView webView;
    private LinkCallbacks linkCallbacks;
    private PageCallbacks pageCallbacks;
    private ScrollListener scrollListener;

    /**
     * The fragment must be created here, because onCreateView reads the page path from this
     * argument key.
     */
    public static ContentFragment newInstance(String contentPath) {
        Bundle args = new Bundle();
        args.putString("_content_path", contentPath);

        ContentFragment fragment = new ContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each interface is checked on its own, so a host implementing only some of them leaves
        // the rest null.
        if (context instanceof LinkCallbacks) {
            linkCallbacks = (LinkCallbacks) context;
        }
        if (context instanceof PageCallbacks) {
            pageCallbacks = (PageCallbacks) context;
        }
        if (context instanceof ScrollListener) {
            scrollListener = (ScrollListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new WebView is built every time the view is created, so the page loads again when the
        // view is recreated.
        webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(AppConfig.isJavaScriptEnabled());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load the URL itself, which is what happens when
                // no LinkCallbacks host is attached.
                return linkCallbacks != null && linkCallbacks.shouldInterceptUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (pageCallbacks != null) {
                    pageCallbacks.onPageLoadStarted(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (pageCallbacks != null) {
                    pageCallbacks.onPageLoadFinished(view, url);
                }
            }
        });
        webView.setOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollListener != null) {
                scrollListener.onScrolled(scrollX, scrollY);
            }
        });
        // The stored path is turned into a loadable URI by AssetUtils.toAssetUri before loading.
        webView.loadUrl(AssetUtils.toAssetUri(getArguments().getString("_content_path")));
        return webView;
    }

    /**
     * Returns null before onCreateView has run.
     */
    public WebView getWebView() {
        return webView;
    }

    @Override
    public void scrollToTop() {
        // Must be called only after onCreateView, because webView is null until then.
        webView.scrollTo(0, 0);
    }
}
