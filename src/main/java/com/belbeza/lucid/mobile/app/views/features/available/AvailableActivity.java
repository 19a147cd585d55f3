/*
 * Hosts AvailableFragment in a simple content layout under a toolbar with a back arrow. onCreate
 * sets up the toolbar and adds the fragment only if the container holds none, so a recreated
 * activity keeps the fragment the manager restored instead of stacking a second one. It titles the
 * screen from a "_title" extra, or from a string resource when that extra is missing or blank.
 */
package com.belbeza.lucid.mobile.app.views.features.available;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import util.StringUtils;

import app.base.BaseActivity;
import fragments.FragmentTransactions;

public class AvailableActivity extends BaseActivity {

    @BindView(ViewIds.toolbar)
    Toolbar mToolbar;

    private String title;


    /**
     * The cast assumes the container holds an AvailableFragment or nothing.
     */
    private AvailableFragment findAvailableFragment() {
        return (AvailableFragment) getSupportFragmentManager()
                .findFragmentById(ViewIds.fragment_container);
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setHomeAsUpIndicator(DrawableRes.ic_arrow_back_24dp);
        }
    }

    /**
     * Up behaves as Back, returning to whichever screen started this one rather than to a declared
     * parent activity.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_simple_content);
        ButterKnife.bind(this);
        setupToolbar();

        Fragment fragment = findAvailableFragment();
        if (fragment == null) {
            fragment = new AvailableFragment();
            FragmentTransactions.add(getSupportFragmentManager(), fragment, ViewIds.fragment_container);
        }

        title = getIntent().getStringExtra("_title");
        if (StringUtils.isNullOrBlank(title)) {
            title = getString(StringIds.title_available_features);
        }
        setTitle(title);
    }

}
