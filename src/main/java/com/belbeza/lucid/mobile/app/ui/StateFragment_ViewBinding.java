/*
 * Assigns StateFragment's five bound view fields from the inflated layout root. Each is looked up
 * by id and expected type through ViewFinder.findRequiredViewAs. StateFragment triggers this with
 * ButterKnife.bind in onCreateView, before it configures the WebView.
 */
package com.belbeza.lucid.mobile.app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;

import app.resources.ViewIds;
import binding.ViewFinder;

public class StateFragment_ViewBinding implements Unbinder {

    private StateFragment target;

    public StateFragment_ViewBinding(StateFragment target, View source) {
        this.target = target;

        target.mGalleryContainer = ViewFinder.findRequiredViewAs(source, ViewIds.galleryContainer, "field 'mGalleryContainer'", ViewGroup.class);
        target.mTitleLayout = ViewFinder.findRequiredViewAs(source, ViewIds.titleLayout, "field 'mTitleLayout'", ViewGroup.class);
        target.mName = ViewFinder.findRequiredViewAs(source, ViewIds.name, "field 'mName'", TextView.class);
        target.mWebViewLayout = ViewFinder.findRequiredViewAs(source, ViewIds.webViewLayout, "field 'mWebViewLayout'", ViewGroup.class);
        target.mWebView = ViewFinder.findRequiredViewAs(source, ViewIds.webView, "field 'mWebView'", WebView.class);
    }

}
