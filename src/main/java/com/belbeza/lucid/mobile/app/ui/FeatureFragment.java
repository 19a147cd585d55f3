/*
 * Renders one feature, looked up by the id passed through newInstance, as a gallery, a title and
 * an HTML fact sheet. onCreateView only inflates the layout and sets up the WebView. The database
 * read and all visibility choices happen later, in onActivityCreated, and depend on configuration
 * flags and on what the feature has. Link taps pass through ContentWebViewClient.
 */
package com.belbeza.lucid.mobile.app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belbeza.lucid.mobile.app.views.images.grid.ImageGridFragment;
import com.belbeza.lucid.mobile.app.views.images.model.GalleryImage;
import com.belbeza.lucid.mobile.app.views.images.pager.ImagePagerFragment;
import com.belbeza.lucid.mobile.core.model.Feature;
import com.belbeza.lucid.mobile.core.model.Image;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import app.resources.AppConfig;
import app.resources.ConfigResIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.util.AssetUtils;
import app.util.ImageLists;
import app.util.ImagePaths;
import app.util.IntentLauncher;
import app.util.ResourceUtils;
import base.BaseFragment;
import callbacks.LinkCallbacks;
import fragments.FragmentTransactions;
import gallery.GalleryImageMapper;
import logging.Logger;

/**
 * Shows one feature as StateFragment shows a state: an optional image gallery, an optional title
 * and the fact sheet in a WebView. Links inside the fact sheet go to the host's LinkCallbacks
 * (FeatureActivity opens entities and other asset pages); web links open outside when allowed.
 */
public class FeatureFragment extends BaseFragment {

    private ViewGroup mGalleryContainer;
    private ViewGroup mTitleLayout;
    private TextView mName;
    private ViewGroup mWebViewLayout;
    private WebView mWebView;

    /**
     * Feature id from the arguments, or -1 when none were given. It is read in onCreate and used
     * in onActivityCreated.
     */
    private int itemId;

    public static FeatureFragment newInstance(int itemId) {
        Bundle bundle = new Bundle();
        // The id goes into the arguments bundle rather than a constructor, so it is restored when
        // the system recreates the fragment.
        bundle.putInt("_item_id", itemId);
        FeatureFragment fragment = new FeatureFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        itemId = getArguments() != null ? getArguments().getInt("_item_id", -1) : -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The state screen's layout is reused, so this fragment expects the same view ids for the
        // gallery, title and web view.
        View view = inflater.inflate(LayoutIds.stateFragmentLayout, container, false);
        mGalleryContainer = view.findViewById(ViewIds.galleryContainer);
        mTitleLayout = view.findViewById(ViewIds.titleLayout);
        mName = view.findViewById(ViewIds.name);
        mWebViewLayout = view.findViewById(ViewIds.webViewLayout);
        mWebView = view.findViewById(ViewIds.webView);

        mWebView.setHorizontalScrollBarEnabled(false);
        if (AppConfig.isJavaScriptEnabled()) {
            mWebView.getSettings().setJavaScriptEnabled(true);
        }
        mWebView.setWebViewClient(new ContentWebViewClient());
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Feature feature;
        try {
            // On a database error or a missing feature, the method returns early and leaves every
            // section with the visibility the layout gives it.
            feature = getDatabaseHelper().getFeatureDao().getFeature(itemId);
        } catch (SQLException e) {
            Logger.error(e, "feature %d: %s", itemId, e.getMessage());
            return;
        }
        if (feature == null) {
            Logger.warn("no feature: %d", itemId);
            return;
        }

        // The gallery is hidden first and shown only once a gallery fragment has been placed. A
        // disabled flag or a feature without images therefore leaves it hidden.
        mGalleryContainer.setVisibility(View.GONE);
        if (ResourceUtils.getBoolean(ConfigResIds.showImagesFlag)) {
            List<Image> images = ImageLists.getFeatureImages(itemId);
            if (!images.isEmpty()) {
                ArrayList<GalleryImage> galleryImages = GalleryImageMapper.toGalleryImages(images);
                Fragment fragment = AppConfig.useGridLayout()
                        ? ImageGridFragment.newInstance(galleryImages)
                        : ImagePagerFragment.newInstance(galleryImages);
                // Using the child fragment manager ties the gallery to this fragment, and replace
                // keeps a repeated call from stacking a second gallery.
                FragmentTransactions.replaceFragment(getChildFragmentManager(), fragment, mGalleryContainer.getId());
                mGalleryContainer.setVisibility(View.VISIBLE);
            }
        }

        if (ResourceUtils.getBoolean(ConfigResIds.showTitleFlag)) {
            mName.setText(feature.getName());
            mTitleLayout.setVisibility(View.VISIBLE);
        } else {
            mTitleLayout.setVisibility(View.GONE);
        }

        if (feature.getHasFactSheet()) {
            // The fact sheet path becomes a text path and then an asset URI, the kind of URL
            // ContentWebViewClient treats as internal.
            mWebView.loadUrl(AssetUtils.toAssetUri(ImagePaths.getTextPath(feature.getFactSheetPath())));
            mWebViewLayout.setVisibility(View.VISIBLE);
        } else {
            mWebViewLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Decides for each tapped link; returning true means the WebView does not load it itself.
     */
    private class ContentWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.debug("shouldOverrideUrlLoading, url: %s", url);
            // A non-asset link opens in an outside activity only when external links are enabled;
            // otherwise it falls through to the default handling. An asset link is offered first
            // to a host that implements LinkCallbacks, and is loaded in place when the host
            // declines it.
            if (!AssetUtils.isAssetUri(url)) {
                if (AppConfig.isExternalLinksEnabled()) {
                    IntentLauncher.startActivitySafely(getActivity(), new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
            } else if (getActivity() instanceof LinkCallbacks
                    && ((LinkCallbacks) getActivity()).shouldInterceptUrlLoading(view, url)) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
