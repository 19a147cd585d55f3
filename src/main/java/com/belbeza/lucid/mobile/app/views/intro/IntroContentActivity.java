/*
 * Hosts a ContentFragment that shows an asset page, and answers its link callbacks. The path, the
 * title and whether the toolbar has a back arrow all come from intent extras. A link into the
 * asset text folder that matches an entity's fact sheet opens that entity; any other link is left
 * to the WebView.
 */
package com.belbeza.lucid.mobile.app.views.intro;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;

import app.intent.EntityIntents;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.util.FactSheetLookup;
import app.util.ImagePaths;
import base.BaseActivity;
import callbacks.LinkCallbacks;
import content.ContentFragment;

/**
 * Shows a content page from the assets ("_content_path") under the title "_title". With
 * "_back_navigation" the toolbar offers the way back. The tutorial action names its page in
 * "_filename" instead. Links to an entity's fact sheet open the entity; other links load in place.
 */
public class IntroContentActivity extends BaseActivity implements LinkCallbacks {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_intro_content);

        setSupportActionBar(findViewById(ViewIds.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The back arrow shows only when "_back_navigation" is true; it is off by default.
            actionBar.setDisplayHomeAsUpEnabled(getIntent().getBooleanExtra("_back_navigation", false));
        }
        setTitle(getIntent().getStringExtra("_title"));

        // After a recreation the fragment manager restores the fragment itself, so it is added
        // only on first creation.
        if (savedInstanceState == null) {
            // "_content_path" takes priority when both extras are present.
            String contentPath = getIntent().hasExtra("_content_path")
                    ? getIntent().getStringExtra("_content_path") : getIntent().getStringExtra("_filename");
            getSupportFragmentManager().beginTransaction()
                    .add(ViewIds.fragmentContainer, ContentFragment.newInstance(contentPath))
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean shouldInterceptUrlLoading(WebView view, String url) {
        // The asset URL prefix of the text folder; only links under it are checked as fact sheets.
        String textRoot = "file:///android_asset/" + ImagePaths.getTextPath("");
        if (url.startsWith(textRoot)) {
            // The rest of the URL after the prefix is looked up as a fact sheet path, and -1 means
            // no entity has that path.
            int entityId = FactSheetLookup.findEntityIdByFactSheetPath(url.substring(textRoot.length()));
            if (entityId != -1) {
                return EntityIntents.openEntity(this, entityId);
            }
        }
        // Returning false lets the WebView load the link itself.
        return false;
    }
}
