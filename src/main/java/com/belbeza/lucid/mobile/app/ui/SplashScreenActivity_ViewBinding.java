/*
 * Fills SplashScreenActivity's mImageView from the given root view, by id and expected type,
 * through ViewFinder.findRequiredViewAs when the activity binds itself.
 */
package com.belbeza.lucid.mobile.app.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import app.resources.ViewIds;
import binding.ViewFinder;

public class SplashScreenActivity_ViewBinding implements Unbinder {

    private SplashScreenActivity target;

    public SplashScreenActivity_ViewBinding(SplashScreenActivity target, View source) {
        this.target = target;

        target.mImageView = ViewFinder.findRequiredViewAs(source, ViewIds.imageView, "field 'mImageView'", ImageView.class);
    }

}
