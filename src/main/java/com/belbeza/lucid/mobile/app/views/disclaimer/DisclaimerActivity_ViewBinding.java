/*
 * Binds DisclaimerActivity's views by id and sends the next button's clicks to onViewClicked. The
 * toolbar lookup is optional and can leave mToolbar null. The WebView and button lookups are
 * required, so a layout missing either fails at bind time. The button gets a
 * DebouncingOnClickListener, which drops rapid repeated clicks.
 */
package com.belbeza.lucid.mobile.app.views.disclaimer;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.resources.ViewIds;

public class DisclaimerActivity_ViewBinding implements Unbinder
{
    private DisclaimerActivity target;

    private View buttonView;

    public DisclaimerActivity_ViewBinding(final DisclaimerActivity target, final View view)
    {
        this.target = target;

        target.mToolbar = Utils.findOptionalViewAsType(view, ViewIds.toolbar,
            "field 'mToolbar'", Toolbar.class);
        target.mWebView = Utils.findRequiredViewAsType(view, ViewIds.webViewContent,
            "field 'mWebView'", WebView.class);

        View nextButton = Utils.findRequiredView(view, ViewIds.buttonNext,
            "field 'mButton' and method 'onViewClicked'");

        target.mButton = Utils.castView(nextButton, ViewIds.buttonNext, "field 'mButton'",
            Button.class);
        buttonView = nextButton;

        buttonView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                // Passes the clicked view on, and onViewClicked checks its id against buttonNext.
                target.onViewClicked(view);
            }
        });
    }
}
