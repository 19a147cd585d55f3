/*
 * Hosts the feedback form. onCreate inflates the layout, binds the toolbar through ButterKnife and
 * turns on the up arrow. Only when the container is empty does it hand a new FeedbackFragment to
 * FragmentTransactions.add, with an "_app_name" argument built from the package name.
 */
package com.belbeza.lucid.mobile.app.views.feedback;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import butterknife.BindView;
import butterknife.ButterKnife;

import fragments.FragmentTransactions;

public class FeedbackActivity extends AppCompatActivity {

    @BindView(ViewIds.toolbar)
    Toolbar mToolbar;

    private String getPackageSuffix() {
        String packageName = getApplicationContext().getPackageName();
        // A dot at index 0, or no dot at all, yields "other". Otherwise the substring keeps the
        // dot, so "com.example.app" gives ".app".
        if (packageName.lastIndexOf('.') > 0) {
            return packageName.substring(packageName.lastIndexOf('.'));
        } else {
            return "other";
        }
    }

    private Fragment findFeedbackFragment() {
        return getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityFeedback);
        ButterKnife.bind(this);

        setupToolbar();

        // After a configuration change the fragment manager restores the earlier fragment into the
        // container, so checking first avoids stacking a second form on top of it.
        if (findFeedbackFragment() == null) {
            Bundle arguments = new Bundle();
            arguments.putString("_app_name", getPackageSuffix());
            Fragment fragment = new FeedbackFragment();
            fragment.setArguments(arguments);

            FragmentTransactions.add(getSupportFragmentManager(), fragment, ViewIds.fragmentContainer);
        }
    }
}
