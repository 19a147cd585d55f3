/*
 * Connects the five @BindView fields of EntityPagerActivity to views found in a source view, and
 * clears them again on unbind. The constructor fills each field by id through
 * findRequiredViewAsType, which fails when a view is absent or has another type.
 */
package com.belbeza.lucid.mobile.app.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.resources.ViewIds;

public class EntityPagerActivity_ViewBinding implements Unbinder {
  private EntityPagerActivity target;

  public EntityPagerActivity_ViewBinding(EntityPagerActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, ViewIds.toolbar,
        "field 'mToolbar'", Toolbar.class);
    target.mFab = Utils.findRequiredViewAsType(source, ViewIds.fab,
        "field 'mFab'", FloatingActionButton.class);
    target.mFooterView = Utils.findRequiredViewAsType(source, ViewIds.footerView,
        "field 'mFooterView'", ViewGroup.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, ViewIds.viewPager,
        "field 'mViewPager'", ViewPager.class);
    target.mBannerView = Utils.findRequiredViewAsType(source, ViewIds.bannerView,
        "field 'mBannerView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    EntityPagerActivity target = this.target;
    // A second unbind throws, because the first call sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mFab = null;
    target.mFooterView = null;
    target.mViewPager = null;
    target.mBannerView = null;
  }
}
