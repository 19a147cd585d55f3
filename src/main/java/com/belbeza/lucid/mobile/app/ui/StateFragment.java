/*
 * Shows one state: an optional image gallery child fragment, an optional title, and the state's
 * fact sheet loaded from assets into a WebView. newInstance stores the item id in the arguments,
 * onCreate reads it, onCreateView binds the views and sets up the WebView, and onActivityCreated
 * fills the content from the database. ContentWebViewClient forwards page events back to this
 * fragment and routes link clicks. Non-asset URLs open externally when the config allows it, asset
 * links naming another entity's fact sheet open EntityActivity, and other existing asset paths
 * open IntroContentActivity. A "_search_query" argument has its matches highlighted once the page
 * finishes loading.
 */
package com.belbeza.lucid.mobile.app.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbeza.lucid.mobile.app.views.images.grid.ImageGridFragment;
import com.belbeza.lucid.mobile.app.views.images.pager.ImagePagerFragment;
import com.belbeza.lucid.mobile.app.views.intro.IntroContentActivity;
import com.belbeza.lucid.mobile.core.model.Image;
import com.belbeza.lucid.mobile.core.model.State;

import app.resources.AppConfig;
import app.resources.AppContextHolder;
import app.resources.ConfigResIds;
import app.resources.LayoutIds;
import base.BaseFragment;
import callbacks.LinkCallbacks;
import callbacks.PageCallbacks;
import features.FeatureFlags;
import fragments.FragmentTransactions;
import logging.Logger;
import gallery.GalleryImageMapper;
import app.util.AssetUtils;
import app.util.EntityNames;
import app.util.FactSheetLookup;
import app.util.ImageLists;
import app.util.ImagePaths;
import app.util.IntentLauncher;
import app.util.ResourceUtils;

import org.json.JSONObject;

import java.sql.SQLException;
import java.util.List;

public class StateFragment extends BaseFragment implements PageCallbacks, LinkCallbacks {

    /**
     * These fields are assigned by StateFragment_ViewBinding when ButterKnife.bind runs in
     * onCreateView, so they are null before then.
     */
    @BindView()
    ViewGroup mGalleryContainer;
    @BindView()
    ViewGroup mTitleLayout;
    @BindView()
    TextView mName;
    @BindView()
    ViewGroup mWebViewLayout;
    @BindView()
    WebView mWebView;

    /**
     * Text-directory path from ImagePaths.getTextPath(""). Content paths starting with it name
     * fact sheets that may belong to another entity.
     */
    private String assetPathPrefix;
    private int itemId;

    /**
     * Sets only "_item_id"; a "_search_query" argument has to be added by the caller.
     */
    public static StateFragment newInstance(int itemId) {
        Bundle bundle = new Bundle();
        bundle.putInt("_item_id", itemId);
        StateFragment fragment = new StateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.stateFragmentLayout, container, false);
        // Binding must come before setupWebView, which configures mWebView.
        ButterKnife.bind(this, view);

        setupWebView();

        return view;
    }

    @Override
    public void onPageLoadStarted(WebView view, String url, Bitmap favicon) {
        Logger.debugFormat("onPageLoadStarted: %s", url);
    }

    @Override
    public void onPageLoadFinished(WebView view, String url) {
        Logger.debugFormat("onPageFinished: %s", url);

        // The highlight script needs JavaScript enabled in setupWebView and a mark function on the
        // page's elements.
        if (getArguments().containsKey("_search_query")) {
            // quote the query so it is passed to the script as a string literal
            String script = "$('.content').mark("+ JSONObject.quote(getArguments().getString("_search_query")) +", { 'separateWordSearch': true, 'accuracy': 'exactly' });";
            mWebView.evaluateJavascript(script, null);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // load the State from the database
        try {
            // If the query throws, the catch logs it and the views keep their inflated state.
            State state = loadState(itemId);

            Logger.debugFormat("state: %s", state);

            // The gallery is hidden first and shown only once a child fragment has been placed.
            mGalleryContainer.setVisibility(View.GONE);

            // get image setting
            boolean showImages = ResourceUtils.getBoolean(ConfigResIds.showImagesFlag);
            if (showImages) {
                List<Image> images = ImageLists.getStateImages(itemId);
                // Example: a state with no images leaves the container gone.
                if (images.size() > 0) {
                    // The config setting chooses a grid or a pager, and both receive the same
                    // mapped list.
                    Fragment fragment = AppConfig.useGridLayout() ? ImageGridFragment.newInstance(GalleryImageMapper.toGalleryImages(images)) : ImagePagerFragment.newInstance(GalleryImageMapper.toGalleryImages(images));
                    // The child fragment manager keeps the gallery fragment inside this fragment's
                    // lifecycle.
                    FragmentTransactions.replaceFragment(getChildFragmentManager(), fragment, mGalleryContainer.getId());
                    mGalleryContainer.setVisibility(View.VISIBLE);
                }
            }

            // get title setting
            boolean showTitle = ResourceUtils.getBoolean(ConfigResIds.showTitleFlag);
            if (showTitle) {
                mName.setText(state.getName());
                mTitleLayout.setVisibility(View.VISIBLE);
            }
            else {
                mTitleLayout.setVisibility(View.GONE);
            }

            // set content visibility based on content type "has fact sheet"
            if (state.getHasFactSheet()) {
                // load the fact sheet from text sub-directory
                String contentPath = ImagePaths.getTextPath(state.getFactSheetPath());
                // The fact sheet is loaded as an asset URI, and its layout is shown only in this
                // branch.
                mWebView.loadUrl(AssetUtils.toAssetUri(contentPath));
                mWebViewLayout.setVisibility(View.VISIBLE);
            }
            else {
                mWebViewLayout.setVisibility(View.GONE);
            }
        }
        catch (SQLException e) {
            Logger.error(e, "exception: %s", e.getMessage());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // store the itemId
        itemId = getArguments() != null ? getArguments().getInt("_item_id", -1) : -1;
        assetPathPrefix = ImagePaths.getTextPath("");
    }

    @Override
    public boolean shouldInterceptUrlLoading(WebView view, String url) {
        Logger.debugFormat("shouldInterceptUrlLoading, url: %s", url);

        if (AssetUtils.isAssetUri(url)) {
            // are we supposed to handle the url?
            String contentPath = url.substring(22); // strip off the asset protocol

            // is this a reference to another entity?
            if (contentPath.startsWith(assetPathPrefix)) {
                // extract the fact sheet filename
                String filename = contentPath.substring(assetPathPrefix.length());
                // A result of -1 means no entity has that fact sheet, so the URL falls through to
                // the asset check.
                int entityId = FactSheetLookup.findEntityIdByFactSheetPath(filename);
                if (entityId != -1) {
                    openEntity(entityId);
                    return true;
                }
            }

            // is a valid content path?
            if (!AssetUtils.assetExists(contentPath)) {
                Logger.warn("invalid contentPath or does not exist: %s", contentPath);
                // Consuming a missing asset keeps the WebView from trying to load it.
                return true;
            }

            // show intro content
            Intent intent = new Intent(getActivity(), IntroContentActivity.class);
            intent.putExtra("_content_path", contentPath);
            intent.putExtra("_back_navigation", true);
            intent.putExtra("_title", "");
            startActivity(intent);
            return true;
        }

        return false;
    }

    /**
     * Connects the WebView to this fragment: page start and finish go to the PageCallbacks
     * methods, and link clicks are routed before the default handling.
     */
    private class ContentWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            StateFragment.this.onPageLoadStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            StateFragment.this.onPageLoadFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.debugFormat("shouldOverrideUrlLoading, url: %s", url);

            // handle external links
            if (isExternalUrl(url)) {
                // should we allow an external link?
                if (AppConfig.isExternalLinksEnabled()) {
                    // launch a browser or some other app (safely)
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    IntentLauncher.startActivitySafely(StateFragment.this.getActivity(), intent);
                    return true;
                }
            }
            // internal urls
            else if (StateFragment.this.shouldInterceptUrlLoading(view, url)) {
                return true;
            }

            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    private State loadState(int stateId) throws SQLException {
        return BaseFragment.getDatabaseHelper().getStateDao().getState(stateId);
    }

    private boolean isExternalUrl(String url) {
        // Anything isAssetUri rejects counts as external, whatever its scheme.
        return !AssetUtils.isAssetUri(url);
    }

    /**
     * Starts EntityActivity for the id and always returns true. The analytics event gets an item
     * name only for positive ids.
     */
    private boolean openEntity(int entityId) {
        Logger.debugFormat("openEntity, entityId: %d", entityId);

        Intent intent = new Intent(getActivity(), EntityActivity.class);
        intent.putExtra("_item_id", entityId);
        startActivity(intent);

        if (FeatureFlags.isAnalyticsEnabled()) {
            Bundle bundle = new Bundle();
            bundle.putInt("item_id", entityId);
            if (entityId > 0) {
                bundle.putString("item_name", EntityNames.getEntityNameById(entityId));
            }
            AppContextHolder.getInstance().getAnalytics().logEvent("view_entity", bundle);
        }

        return true;
    }

    private void setupWebView() {
        // no horizontal scrolling of the content
        mWebView.setHorizontalScrollBarEnabled(false);

        // JavaScript stays off unless the config enables it, and the search highlighting in
        // onPageLoadFinished depends on it.
        if (AppConfig.isJavaScriptEnabled()) {
            mWebView.getSettings().setJavaScriptEnabled(true);
        }

        mWebView.setWebViewClient(new ContentWebViewClient());
    }

}
