/*
 * Shows one entity's factsheet, picking the entity from the link of a VIEW intent. onCreate sets
 * up the toolbar, presenter, base url and title, then passes the launching intent to onNewIntent,
 * which also handles later intents. onNewIntent cuts the entity path from the link and hands it to
 * the presenter. showEntity, the EntityPathView callback, then adds or replaces the EntityFragment
 * for an entity id.
 */
package com.belbeza.lucid.mobile.app.views.factsheet;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbeza.lucid.mobile.app.ui.EntityFragment;

import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import app.util.EntityNames;
import app.util.ResourceUtils;

import util.StringUtils;

import app.entity.EntityPathPresenter;
import app.entity.EntityPathPresenterImpl;
import app.entity.EntityPathView;

import app.base.BaseActivity;
import logging.Logger;
import app.resources.AppConfig;

public class FactsheetActivity extends BaseActivity implements EntityPathView {

    private EntityPathPresenter presenter;

    /**
     * Starts as the "title_entity" string resource and is replaced by a "_title" intent extra when
     * one is present; it is shown in the action bar once, in onCreate.
     */
    private String title;

    private String baseUrl;

    @BindView(ViewIds.toolbar)
    Toolbar mToolbar;


    /**
     * A null result makes showEntity add a new fragment rather than replace one.
     */
    private Fragment findEntityFragment() {
        return getSupportFragmentManager()
                .findFragmentById(ViewIds.fragment_entity);
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setHomeAsUpIndicator(DrawableRes.ic_arrow_back_white_24dp);
        }
    }

    /**
     * With no fragment found, a new EntityFragment is added and not replaced again. An
     * EntityFragment already showing the same id is kept, so a repeat call for id 7 while 7 is
     * shown only touches the title. Any other id, or a fragment of another type, is replaced. The
     * title changes only when the config enables it and the name has text.
     */
    @Override
    public void showEntity(int entityId) {
        Logger.debug("onGetEntity: %d", entityId);
        boolean updateEntity = true;
        Fragment fragment = findEntityFragment();
        if (fragment == null) {
            fragment = EntityFragment.newInstance(entityId);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(ViewIds.fragment_container, fragment)
                    .commit();
            updateEntity = false;
        } else if (fragment instanceof EntityFragment) {
            updateEntity = ((EntityFragment) fragment).getEntityId() != entityId;
        }
        if (updateEntity) {
            fragment = EntityFragment.newInstance(entityId);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(ViewIds.fragment_container, fragment)
                    .commit();
        }
        if (AppConfig.isEntityTitleEnabled()) {
            String entityName = EntityNames.getEntityNameById(entityId);
            if (StringUtils.hasText(entityName)) {
                getSupportActionBar().setTitle(entityName);
            }
        }
    }

    /**
     * Order matters: the layout comes before binding, binding before the toolbar, the toolbar
     * before setTitle, and the presenter and baseUrl before onNewIntent, which uses both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.debug("onCreate...");
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_factsheet);
        ButterKnife.bind(this);

        setupToolbar();

        presenter = new EntityPathPresenterImpl();
        presenter.attachView(this);

        baseUrl = getString(StringIds.factsheet_base_url);
        title = ResourceUtils.getStringByName("title_entity");

        if (getIntent().hasExtra("_title")) {
            title = getIntent().getStringExtra("_title");
        }
        getSupportActionBar().setTitle(title);

        onNewIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Logger.debug("onNewIntent...");
        super.onNewIntent(intent);

        final String action = intent.getAction();
        final String data = intent.getDataString();
        if (Intent.ACTION_VIEW.equals(action) && data != null) {
            // path after the base url, or after the last '/' when the link does not start with it
            int startIndex = baseUrl != null && data.startsWith(baseUrl) ? baseUrl.length() : data.lastIndexOf('/') + 1;
            // With a 20-character base url, the path starts at index 20.
            String path = data.substring(startIndex);
            presenter.getEntityUsingPath(path);
        }
    }

    /**
     * Home builds the parent intent through NavUtils. When the parent must start a new task, or
     * this activity is the task root, a fresh back stack up to the parent is started; otherwise
     * navigateUpTo returns to the existing parent. Other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            Logger.debug("upIntent: %s", upIntent);

            if (NavUtils.shouldUpRecreateTask(this, upIntent) || isTaskRoot()) {
                Logger.debug("creating task stack...");
                TaskStackBuilder.create(this)
                        .addNextIntentWithParentStack(upIntent)
                        .startActivities();
            } else {
                NavUtils.navigateUpTo(this, upIntent);
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
