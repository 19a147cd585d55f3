/*
 * Hosts the discarded-entities screen. It inflates its layout, binds the toolbar and gives it an
 * up arrow, and places a DiscardedFragment in the fragment container. The fragment is added only
 * when the container holds none, so a recreated activity reuses the fragment that the
 * FragmentManager restored rather than adding a second one. The title comes from the "_title"
 * intent extra and falls back to a string resource when that extra is missing or empty.
 */
package com.belbeza.lucid.mobile.app.views.entities.discarded;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import base.BaseActivity;

import fragments.FragmentTransactions;

import util.StringUtils;

public class DiscardedActivity extends BaseActivity {

    @BindView
    Toolbar mToolbar;

    private String title;

    /**
     * Obtain and return the DiscardedFragment instance.
     *
     * @return the discarded fragment
     */
    private DiscardedFragment findDiscardedFragment() {
        FragmentManager manager = getSupportFragmentManager();
        return (DiscardedFragment) manager
                .findFragmentById(ViewIds.fragmentContainer);
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeButtonEnabled(true);
            ab.setHomeAsUpIndicator(DrawableRes.navigationIcon);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like the back button and returns to the previous screen.
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.discardedActivity);
        // Binding has to happen before setupToolbar, which reads mToolbar.
        ButterKnife.bind(this);

        setupToolbar();

        if (findDiscardedFragment() == null) {
            DiscardedFragment fragment = new DiscardedFragment();
            FragmentTransactions.addFragment(getSupportFragmentManager(), fragment, ViewIds.fragmentContainer);
        }

        title = getIntent().getStringExtra("_title");
        if (StringUtils.isEmpty(title)) {
            title = getString(StringIds.discardedTitle);
        }
        setTitle(title);
    }
}
