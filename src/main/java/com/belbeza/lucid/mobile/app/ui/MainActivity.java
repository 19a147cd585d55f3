/*
 * Runs the main screen: a pager with three pages (0 selections, 1 available, 2 remaining), a
 * bottom navigation bar kept in step with it, and a side drawer of per-type counts and
 * configurable actions. onCreate builds the pager, drawer and toolbar, then acts on flags in the
 * launch intent. onResume subscribes to the event bus and then prompts for a key, runs a pending
 * restart or refreshes the title; onPause unsubscribes. Confirmations go through dialogs whose
 * answers return to onDialogResult by request code, and long work runs in tasks whose callbacks
 * lead back here, for example restartKey to RestartTask to onRestartKey. Pager positions and
 * drawer types (0 available, 1 selected, 2 remaining, 3 discarded) are two separate numberings,
 * converted by toPagerIndex. Find-best results are cached in fields that resetBest clears whenever
 * the selection or session changes.
 */
package com.belbeza.lucid.mobile.app.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.belbeza.lucid.mobile.app.ui.widget.LockableViewPager;
import com.belbeza.lucid.mobile.app.views.entities.discarded.DiscardedActivity;
import com.belbeza.lucid.mobile.app.views.entities.remaining.RemainingFragment;
import com.belbeza.lucid.mobile.app.views.features.available.AvailableFragment;
import com.belbeza.lucid.mobile.app.views.features.selections.SelectionsFragment;
import com.belbeza.lucid.mobile.core.model.Feature;

import app.resources.AppConfig;
import app.resources.AppContextHolder;
import app.resources.ConfigResIds;
import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import app.util.EntityNames;
import app.util.FactSheetLookup;
import app.util.ResourceUtils;

import app.dialog.AlertDialog;
import app.dialog.CheckBoxDialog;
import app.dialog.ConfirmDialog;
import app.dialog.SimpleDialog;

import app.pairs.IntDoublePair;

import util.AppLogger;
import util.StringUtils;

import features.FeatureFlags;
import base.BaseActivity;
import prefs.PreferenceStore;
import keys.Key;
import snackbar.SnackbarHelper;

import events.Event;
import events.EventBus;
import events.EventListener;

import callbacks.BackPressHandler;
import callbacks.BooleanCallback;
import listener.DialogResultListener;

import tasks.FindBestTask;
import tasks.PruneTask;
import tasks.RestartTask;
import tasks.StartKeyTask;

import drawer.DrawerActionItem;
import drawer.DrawerAdapter;
import drawer.DrawerDividerItem;
import drawer.DrawerEntry;
import drawer.DrawerHeaderItem;
import drawer.DrawerIdItem;

import actions.AboutAction;
import actions.DescriptionsAction;
import actions.DifferencesAction;
import actions.DownloadsAction;
import actions.DrawerAction;
import actions.GlossaryAction;
import actions.HowToAction;
import actions.KeysAction;
import actions.SettingsAction;
import actions.SubsetsAction;
import actions.TermsAction;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.sql.SQLException;
import java.util.List;
import timber.log.Timber;

public class MainActivity extends BaseActivity implements EventListener, DialogResultListener {

    /**
     * Instance field, not static, holding the simple class name; it is the tag for every AppLogger
     * call in this class.
     */
    private final String TAG = MainActivity.class.getSimpleName();

    /**
     * Only onPageSelected does any work; the scroll callbacks are left empty. The listener runs
     * for every page change, whether it came from a swipe, the bottom bar, the drawer or code.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }

        @Override
        public void onPageSelected(int pos) {
            Timber.d("onPageSelected: %d", pos);
            // The old value is read before the pager position is stored in the shared app context,
            // so the options menu is rebuilt only when the stored value actually changes.
            int oldMode = AppContextHolder.get().getSubsetMode();
            boolean modeChanged = oldMode != pos;
            AppContextHolder.get().setSubsetMode(pos);

            // Dismissed on every page change so that a status message raised while one page was
            // showing does not stay over the next one. restartKey depends on this happening before
            // its own snackbar.
            if(SnackbarHelper.isShowing())
                SnackbarHelper.dismiss();

            // Title comes from getPageTitle, so a custom title set with setPageTitle for this
            // position wins over the count-based one.
            setTitle(getPageTitle(pos));

            if(modeChanged) {
                Timber.v("invalidating menus...");
                // Asks the framework to recreate the options menu, so menu items that depend on
                // the stored mode are built again.
                supportInvalidateOptionsMenu();
            }

            // Bottom bar items are fetched by pager position, so the navigation menu must list its
            // items in pager order (selections, available, remaining). Checking the item here
            // keeps the bar in step when a swipe or code changed the page rather than a tap on the
            // bar.
            MenuItem item = bottomNav.getMenu().getItem(pos);
            if(!item.isChecked()) {
                item.setChecked(true);
            }
        }
    }

    /**
     * Serves a fixed set of three pages in pager order 0 selections, 1 available, 2 remaining. The
     * bottom bar listener, getPageTitle, toPagerIndex and onBackPressed all assume this order.
     */
    private class MainPagerAdapter extends FragmentPagerAdapter {

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public Fragment getItem(int pos) {
            // FragmentPagerAdapter calls getItem only when it holds no fragment for a position
            // yet; after that, and after the activity is recreated, it reuses the fragment held by
            // the fragment manager. That is why the weak refs are set in instantiateItem and not
            // here.
            switch (pos) {
                case 0:
                    return new SelectionsFragment();

                case 1:
                    return new AvailableFragment();

                case 2:
                    return new RemainingFragment();

            }

            // Not reached for positions 0 to 2, the only ones getCount allows.
            return null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The refs are taken from the instance returned here rather than the one built in getItem(),
            // so they point at the fragment the pager actually holds. They are weak so the
            // activity never keeps a fragment alive by itself.
            Object ref = super.instantiateItem(container, position);
            if(position == 0) {
                selectionsRef = new WeakReference<>((SelectionsFragment) ref);
            } else if(position == 1) {
                availableRef = new WeakReference<>((AvailableFragment) ref);
            } else if(position == 2) {
                remainingRef = new WeakReference<>((RemainingFragment) ref);
            }

            return ref;
        }
    }

    /**
     * Leaves either through a confirm dialog or at once. On the dialog path nothing ends here: the
     * answer arrives in onDialogResult under DIALOG_EXIT_CONFIRM, which clears the session and
     * leaves only on the positive button.
     */
    private void showExitConfirm() {
        if(AppConfig.isConfirmExitEnabled()) {
            Bundle args = new Bundle();
            // The request code goes into the dialog's arguments and comes back with its answer, so
            // onDialogResult can tell the exit confirmation apart from the restart confirmation,
            // which uses the same dialog class and tag.
            args.putString("_title", getString(StringIds.EXIT_TITLE));
            args.putString("_message", getString(StringIds.EXIT_MESSAGE));
            args.putString("_positive_text", getString(StringIds.CONFIRM_POSITIVE));
            args.putString("_negative_text", getString(StringIds.CONFIRM_NEGATIVE));
            args.putBoolean("_cancelable", true);
            args.putInt("_request_code", DIALOG_EXIT_CONFIRM);

            ConfirmDialog d = new ConfirmDialog();
            d.setArguments(args);
            d.show(getSupportFragmentManager(), "confirm_dialog");
        } else {
            // clear the session data and leave without confirmation
            getSession().clearSession();
            // Calls the superclass handling directly, which skips the drawer, fragment and
            // start-page checks in this class's onBackPressed.
            super.onBackPressed();
        }
    }

    /**
     * Does nothing while the session has a key. Otherwise it shows a one-button alert; the
     * positive answer returns as DIALOG_INIT_START_KEY, and onDialogResult then calls
     * initCurrentKey(true), which loads the default key and starts a restart.
     */
    private void promptRestartKey() {
        AppLogger.debug(TAG, "doInitAndRestartKey...");

        // Prompt to restart if no key is loaded
        if (!getSession().hasKey()) {
            Bundle args = new Bundle();
            args.putString("_title", getString(StringIds.NO_KEY_TITLE));
            args.putString("_message", getString(StringIds.NO_KEY_MESSAGE));
            args.putString("_positive_text", getString(StringIds.NO_KEY_POSITIVE));
            args.putInt("_request_code", DIALOG_INIT_START_KEY);

            AlertDialog d = new AlertDialog();
            d.setArguments(args);
            d.show(getSupportFragmentManager(), "dialog_warning_restart");
        }
    }

    private void showWarningMessage() {
        AppLogger.debug(TAG, "doShowWarningMessage...");

        if(AppConfig.isWarningMessageEnabled()) {
            // The config flag is checked here as well as at the call site, so calling this with
            // warnings disabled shows nothing. onDialogResult takes no action on this dialog's
            // answer.
            SimpleDialog d = SimpleDialog.newInstance(DIALOG_SHOW_WARNING);
            d.show(getSupportFragmentManager(), "warning_dialog");
        }
    }

    /**
     * Dialog request codes. More are declared near the end of the class. Each must differ from all
     * the others because onDialogResult branches on them in a single if-else chain.
     */
    private static final int DIALOG_INIT_START_KEY = 1005;
    private static final int DIALOG_SHOW_WARNING = 1004;

    /**
     * Activity request codes matched in onActivityResult. openEntity starts its activity with
     * REQUEST_KEY_ACTION and doHistory with REQUEST_OPEN_HISTORY.
     */
    private static final int REQUEST_KEY_ACTION = 3001;
    private static final int REQUEST_SELECT_FEATURE = 3002;
    private static final int REQUEST_OPEN_HISTORY = 2002;
    private static final int REQUEST_OPEN_SETTINGS = 2003;
    private static final int REQUEST_OPEN_SUBSETS = 2004;

    /* Pager */
    private LockableViewPager pager;
    private MainPagerAdapter pagerAdapter;
    /**
     * Each ref is filled by instantiateItem once the pager has created that page, and get()
     * returns null once the fragment is gone. onBackPressed, onRestartKey and showNextBest read
     * them to reach the live fragments.
     */
    private WeakReference<SelectionsFragment> selectionsRef;
    private WeakReference<AvailableFragment> availableRef;
    private WeakReference<RemainingFragment> remainingRef;
    private BottomNavigationView bottomNav;

    /* Drawer */
    private DrawerLayout drawerLayout;
    private ListView drawerList;
    private ActionBarDrawerToggle drawerToggle;
    private DrawerAdapter drawerAdapter;
    private CharSequence currentTitle;

    // Features suggested by the last find best, and the position currently shown
    private List<IntDoublePair> bestFeatures;
    private int bestIndex;

    /**
     * Set when the launch intent or the settings screen asks for a restart. onResume then runs
     * restartKey instead of only refreshing the title, and onRestartKey clears the flag in a
     * finally block once the restart task reports back.
     */
    private boolean restartPending;
    /**
     * doFindBest and doRestart return at once while this is true; resetBest sets it back to false.
     */
    private boolean bestInProgress;

    // Pager index of the start page (available)
    private int defaultPage = 1;

    /**
     * The snackbars shown by showSnack are anchored to this view.
     */
    private View contentView;

    // Maps positions to titles
    private SparseArray<String> pageTitles;

    /**
     * The bottom bar listener below uses pager, which is only assigned further down. This works
     * because the listener runs on taps, after onCreate has finished.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set the main layout
        setContentView(LayoutIds.ACTIVITY_MAIN);
        contentView = findViewById(ViewIds.CONTENT);

        pageTitles = new SparseArray<String>();

        drawerLayout = findViewById(ViewIds.DRAWER_LAYOUT);
        drawerLayout.setDrawerShadow(DrawableRes.DRAWER_SHADOW, GravityCompat.START);

        bottomNav = findViewById(ViewIds.BOTTOM_NAVIGATION);
        bottomNav.setOnNavigationItemSelectedListener(
            new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(MenuItem item) {
                    // Maps each bottom bar item to its pager position. Returning false for any
                    // other id tells BottomNavigationView not to select that item.
                    if(item.getItemId() == ViewIds.NAV_AVAILABLE) {
                        pager.setCurrentItem(1);
                    } else if(item.getItemId() == ViewIds.NAV_REMAINING) {
                        pager.setCurrentItem(2);
                    } else if(item.getItemId() == ViewIds.NAV_SELECTIONS) {
                        pager.setCurrentItem(0);
                    } else
                        return false;

                    return true;
                }
            }
        );

        /* ViewPager setup */
        pager = findViewById(ViewIds.VIEW_PAGER);
        // With three pages, a limit of 2 keeps every page within range of whichever page is shown,
        // so all three fragments stay attached once the pager has laid out. This lets the weak
        // refs reach pages that are not on screen.
        pager.setOffscreenPageLimit(2);
        // Swiping is locked when config disables it. Pages then change only through the bottom
        // bar, the drawer or code.
        pager.setSwipeLocked(!AppConfig.isSwipeEnabled());
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        // Added before setCurrentItem below, so moving to a start page other than 0 fires
        // onPageSelected and sets the title, the stored mode and the bottom bar. Selecting page 0
        // while already on page 0 is not reported as a change; in that case the title comes from
        // updatePageTitle in onResume.
        pager.addOnPageChangeListener(new PageChangeListener());

        /* Drawer setup: types 0 available, 1 selected, 2 remaining, 3 discarded */
        drawerAdapter = new DrawerAdapter(this);
        // Status rows carry only their type id. StatusDrawerItem works out its title and subtitle
        // each time the list asks for them, so a notifyDataSetChanged is enough to show new
        // counts.
        drawerAdapter.add(new HeaderDrawerItem(getString(StringIds.DRAWER_HEADER)));
        drawerAdapter.add(new StatusDrawerItem(0, null ,null));
        drawerAdapter.add(new StatusDrawerItem(1, null, null));
        drawerAdapter.add(new StatusDrawerItem(2, null, null));

        // discarded mode is optional
        if(AppContextHolder.get().canOpenDiscarded())
            drawerAdapter.add(new StatusDrawerItem(3, null, null));

        /* Drawer Actions */
        drawerAdapter.add(new DrawerDividerItem());

        // Action rows are named by a string that DrawerItemClickListener matches ignoring case.
        // Every name added here has a branch there, and any new row needs one too; otherwise a
        // click only closes the drawer.
        if(AppConfig.isHomeEnabled())
            drawerAdapter.add(new DrawerActionItem("home", DrawableRes.ICON_HOME, StringIds.HOME));

        drawerAdapter.add(new DrawerActionItem("restart", DrawableRes.ICON_RESTART, StringIds.RESTART));

        if(AppContextHolder.get().canFindBest())
            drawerAdapter.add(new DrawerActionItem("find_best", DrawableRes.ICON_SEARCH, StringIds.FIND_BEST));

        if(AppContextHolder.get().canPrune())
            drawerAdapter.add(new DrawerActionItem("prune", DrawableRes.ICON_SEARCH, StringIds.PRUNE));

        if(AppContextHolder.get().canShowDifferences())
            drawerAdapter.add(new DrawerActionItem("differences", DrawableRes.ICON_DIFFERENCES, StringIds.DIFFERENCES));

        if(AppContextHolder.get().canShowHistory())
            drawerAdapter.add(new DrawerActionItem("history", DrawableRes.ICON_HISTORY, StringIds.HISTORY));

        if(AppConfig.isSubsetsEnabled())
            drawerAdapter.add(new DrawerActionItem("subsets", DrawableRes.ICON_SUBSETS, StringIds.SUBSETS));

        if(AppContextHolder.get().canShowGlossary())
            drawerAdapter.add(new DrawerActionItem("glossary", DrawableRes.ICON_BOOK, StringIds.GLOSSARY));

        if(AppContextHolder.get().canShowHowTo())
            drawerAdapter.add(new DrawerActionItem("how_to", DrawableRes.ICON_HELP, StringIds.HOW_TO));

        // The reports row needs both the reports flag and the export flag. doViewReports checks
        // only the first.
        if (ResourceUtils.getBoolean(ConfigResIds.BOOL_REPORTS)) {
            if (ResourceUtils.getBoolean(ConfigResIds.BOOL_REPORTS_EXPORT)) {
                drawerAdapter.add(new DrawerActionItem("reports", DrawableRes.ICON_REPORTS, StringIds.REPORTS));
            }
        }

        if(AppContextHolder.get().canShowTerms())
            drawerAdapter.add(new DrawerActionItem("terms", DrawableRes.ICON_BOOK, StringIds.TERMS));

        if(AppContextHolder.get().canShowTutorial())
            drawerAdapter.add(new DrawerActionItem("tutorial", DrawableRes.ICON_HELP, StringIds.TUTORIAL));

        // Downloads gets its own drawer row only when settings are turned off.
        if(AppConfig.isDownloadsEnabled()) {
            if(!AppConfig.isSettingsEnabled()) {
                drawerAdapter.add(new DrawerActionItem("downloads", DrawableRes.ICON_DOWNLOADS, StringIds.DOWNLOADS));
            }
        }

        if(AppConfig.isSettingsEnabled())
            drawerAdapter.add(new DrawerActionItem("settings", DrawableRes.ICON_SETTINGS, StringIds.SETTINGS));

        if(AppContextHolder.get().canShowAbout())
            drawerAdapter.add(new DrawerActionItem("about", DrawableRes.ICON_ABOUT, StringIds.ABOUT));

        drawerList = findViewById(ViewIds.DRAWER_LIST);
        drawerList.setAdapter(drawerAdapter);
        drawerList.setOnItemClickListener(new DrawerItemClickListener());
        drawerList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        Toolbar toolbar = findViewById(ViewIds.TOOLBAR);
        setSupportActionBar(toolbar);

        // Non-null here because setSupportActionBar has just installed the toolbar as the action
        // bar.
        ActionBar ab = getSupportActionBar();
        ab.setDisplayShowHomeEnabled(true);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeButtonEnabled(true);

        // This constructor takes no toolbar, so the toggle works through the action bar's home
        // button. onOptionsItemSelected has to pass each menu click to it first.
        drawerToggle = new ActionBarDrawerToggle(
                this, drawerLayout, StringIds.DRAWER_OPEN, StringIds.DRAWER_CLOSE);
        drawerToggle.setDrawerIndicatorEnabled(true);
        drawerLayout.addDrawerListener(drawerToggle);

        int defaultView = -1;
        if(savedInstanceState != null) {
            // savedView is stored as a type (see onSaveInstanceState) and turned back into a pager
            // position here. For example, selections is saved as 1 and toPagerIndex(1) gives page
            // 0. A missing key gives -1, which toPagerIndex also maps to -1, meaning no saved
            // page.
            defaultView = toPagerIndex(savedInstanceState.getInt("savedView", -1));
        }

        // Start on the saved page, else on the configured start page (available by default)
        if(AppConfig.startPage != -1) {
            // startPage is a type as well. startPage 2 gives page 2, and startPage 0 gives page 1.
            // defaultPage is also where back navigation and restarts return.
            defaultPage = toPagerIndex(AppConfig.startPage);
        }
        pager.setCurrentItem(defaultView == -1 ? defaultPage : defaultView);

        // Each launch flag is removed right after it is read, so a later check of the same Intent
        // object finds it already consumed.
        if(getIntent().getBooleanExtra("_on_start", false)) {
            getIntent().removeExtra("_on_start");

            if(AppConfig.isWarningMessageEnabled())
                showWarningMessage();
        }

        // init requested?
        if(getIntent().getBooleanExtra("_init_on_start", false)) {
            getIntent().removeExtra("_init_on_start");

            // A _key_id of -1 or a missing one loads the default key instead. manual is false in
            // both calls, so neither starts a restart itself.
            int requestedKeyId = getIntent().getIntExtra("_key_id", -1);
            if(requestedKeyId != -1) {
                initKey(AppContextHolder.get().getKeyById(requestedKeyId), false);
            } else {
                initCurrentKey(false);
            }
        }

        // This flag is cleared without any further action in this class.
        if(getIntent().getBooleanExtra("_welcome_on_start", false)) {
            getIntent().removeExtra("_welcome_on_start");
        }

        // restart requested?
        if(getIntent().getBooleanExtra("_result_needs_restart", false)) {
            getIntent().removeExtra("_result_needs_restart");
            restartPending = true;
        }

        // Begins with an empty find-best cache, so the first find best runs a fresh search.
        resetBest();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The toggle needs the new configuration to redraw its indicator.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu click, including the drawer toggle, dismisses the current snackbar first.
        if(SnackbarHelper.isShowing())
            SnackbarHelper.dismiss();

        // Pass the event to ActionBarDrawerToggle, if it returns true, the
        // click was for the drawer toggle
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        int id = item.getItemId();

        AppLogger.debug(TAG, "onOptionsItemSelected, itemId: " + id);

        if(id == ViewIds.MENU_RESTART) {
            doRestart();
            return true;
        }

        if(id == ViewIds.MENU_FIND_BEST) {
            doFindBest();
            return true;
        }

        if(id == ViewIds.MENU_SUBSETS) {
            // The subsets dialog gets mode 2 when the stored mode is 2 and mode 1 otherwise. Since
            // onPageSelected stores the pager position, page 2 gives 2, and pages 0 and 1 give 1.
            byte subsetMode = 1;

            if(2 == AppContextHolder.get().getSubsetMode())
                subsetMode = 2;

            new SubsetsAction(this, subsetMode).show();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Paired with the subscriptions in onResume, so the activity listens to the event bus only
     * while it is resumed.
     */
    @Override
    public void onPause() {
        super.onPause();

        EventBus.getInstance().unsubscribe(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Seven event types are subscribed here, and onEvent has a branch for each. A new
        // subscription needs a branch there too, or it only causes a drawer refresh.
        EventBus.getInstance().subscribe("init_key", this);
        EventBus.getInstance().subscribe("restart_key", this);
        EventBus.getInstance().subscribe("key_complete", this);

        EventBus.getInstance().subscribe("state_selected", this);
        EventBus.getInstance().subscribe("feature_selected", this);
        EventBus.getInstance().subscribe("entities_discarded", this);
        EventBus.getInstance().subscribe("entities_restored", this);

        // Only one path runs. With no key it prompts for one. With a key and a pending restart it
        // restarts, which also returns to the start page. Otherwise it only refreshes the title of
        // the current page.
        if (!getSession().hasKey()) {
            promptRestartKey();
        } else if (restartPending) {
            restartKey();
        } else {
            // update the current title
            updatePageTitle(currentPage());
        }

        // Update the item counts in the drawer and refresh the content
        drawerAdapter.notifyDataSetChanged();

        // The screen name for analytics is reported only when the analytics feature flag is on.
        if(FeatureFlags.isAnalyticsEnabled()) {
            AppContextHolder.get().getAnalytics().setCurrentScreen(this, "/main");
        }
    }

    /**
     * Each branch acts only on the positive button, except DIALOG_SHOW_WARNING, which needs
     * nothing. Negative answers, cancels and unknown request codes fall through without any
     * effect.
     */
    @Override
    public void onDialogResult(int requestCode, int resultCode, Serializable result) {
        Timber.d("onDialogResult, requestCode: %d, resultCode: %d", requestCode, resultCode);
        if(requestCode == DIALOG_EXIT_CONFIRM) {
            if(resultCode == DialogInterface.BUTTON_POSITIVE) {
                // clear session data like restart
                getSession().clearSession();

                // Same direct call to the superclass as in showExitConfirm, so the checks in this
                // class's onBackPressed are not run again.
                super.onBackPressed();
            }
        } else if(requestCode == DIALOG_RESTART_CONFIRM) {
            if(resultCode == DialogInterface.BUTTON_POSITIVE) {
                restartKey();
            }
        } else if(requestCode == DIALOG_SHOW_WARNING) {
            // nothing to do
        } else if(requestCode == DIALOG_INIT_START_KEY) {
            if(resultCode == DialogInterface.BUTTON_POSITIVE) {
                initCurrentKey(true);
            }
        } else if(requestCode == DIALOG_FIND_BEST_CONFIRM) {
            if(resultCode == DialogInterface.BUTTON_POSITIVE) {
                // The checkbox result is read through its string form, so either a Boolean true or
                // the text "true" in any case counts as ticked, and null counts as not ticked. A
                // ticked box stores the hide flag before the search runs.
                boolean hideWarning = result != null && Boolean.parseBoolean(result.toString());
                if(hideWarning)
                    PreferenceStore.getInstance().setFlag("hide_find_best_message", true);

                findBest();
            }
        } else if(requestCode == DIALOG_PRUNE_CONFIRM) {
            if(resultCode == DialogInterface.BUTTON_POSITIVE) {
                // Writes the same hide flag as the find-best prompt, so ticking it in either
                // dialog suppresses both prompts.
                if(result != null && Boolean.parseBoolean(result.toString()))
                    PreferenceStore.getInstance().setFlag("hide_find_best_message", true);

                pruneFeatures();
            }
        } else if(requestCode == DIALOG_SELECT_KEY) {
            if(resultCode == DialogInterface.BUTTON_POSITIVE) {
                // The result is expected to be the chosen key's name; startKeyWithName ignores
                // names that match no key.
                String keyName = result.toString();
                startKeyWithName(keyName);
            }
        } else if(requestCode == DIALOG_COMPLETE_OPEN_ENTITY) {
            // open the single remaining entity
            if(resultCode == DialogInterface.BUTTON_POSITIVE) {
                // The count is checked again when the answer arrives. With exactly one remaining
                // id, the iterator's first element is that entity.
                if(getSession().getRemainingCount() == 1) {
                    int singleEntity = getSession().getRemainingIds().iterator().next();
                    openEntity(singleEntity);
                }
            }
        }
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void onEvent(String type, Event e) {
        Timber.d("onEvent: %s", type);

        // Every branch except the state_selected and feature_selected one sets this to false, so
        // only those two events clear the find-best cache. A change in the selection makes the
        // cached ranking out of date.
        boolean needReset = true;

        if("init_key".equals(type)) {
            onInitKey();
            needReset = false;
        } else if("restart_key".equals(type)) {
            onKeyRestart();
            needReset = false;
        } else if("key_complete".equals(type)) {
            onKeyComplete();
            needReset = false;
        } else if ("state_selected".equals(type)
            || "feature_selected".equals(type)) {
            needReset = true;
        } else if("entities_discarded".equals(type)) {
            // show the discard snack message
            int count = (Integer) e.getPayload();

            int remain = getSession().getRemainingCount();

            // The payload is the number of entities discarded; a count of 1 picks the singular
            // string. For example, 3 discarded with 12 remaining formats status_entities_discarded
            // with (3, 12).
            String message = ResourceUtils.getFormattedStringByName(count == 1 ?
                            "status_entity_discarded" : "status_entities_discarded",
                    count, remain);

            showStatus(message);

            needReset = false;
        } else if("entities_restored".equals(type)) {
            // Same payload and formatting as the discard branch, using the restored strings.
            int count = (Integer) e.getPayload();
            int remain = getSession().getRemainingCount();

            String message = ResourceUtils.getFormattedStringByName(count == 1 ?
                            "status_entity_restored" : "status_entities_restored",
                    count, remain);

            showStatus(message);

            // just restored, don't reset best
            needReset = false;
        } else {
            needReset = false;
        }

        if(needReset)
            resetBest();

        // Each event, handled or not, ends with a drawer refresh posted through runOnUiThread. It
        // runs at once on the UI thread and is queued from any other thread.
        refreshDrawerAsync();
    }

    /**
     * Every RESULT_OK branch except the subsets one reads data, so screens that return RESULT_OK
     * for these requests must return an Intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Timber.d("onActivityResult, request: %d, result: %d", requestCode, resultCode);
        if(requestCode == REQUEST_KEY_ACTION) {
            if(resultCode == RESULT_OK) {
                if(data.hasExtra("_action")) {
                    String action = data.getStringExtra("_action");
                    // The key action is encoded as a prefixed string. For example,
                    // "startKey:Trees" passes "Trees" to startKeyWithName.
                    if(action.startsWith("startKey:")) {
                        startKeyWithName(action.substring("startKey:".length()));
                    }
                }
            }
        } else if(requestCode == REQUEST_SELECT_FEATURE) {
            if(resultCode == RESULT_OK) {
                // A selection made on the feature screen makes the cached find-best ranking out of
                // date, so it is cleared.
                boolean featureSelected = data.getBooleanExtra("_feature_selected", false);
                if(featureSelected)
                    resetBest();
            }
        } else if(requestCode == REQUEST_OPEN_HISTORY) {
            if(resultCode == RESULT_OK) {
                if(data.getBooleanExtra("_restored_session", false))
                    onRestoreSession();
            }
        } else if(requestCode == REQUEST_OPEN_SETTINGS) {
            if(resultCode == RESULT_OK) {
                // The restart is not run here. onResume, which follows the result, sees
                // restartPending and calls restartKey.
                if(data.getBooleanExtra("_result_needs_restart", false)) {
                    Timber.d("settings - needsRestart...");
                    restartPending = true;
                }
            }
        } else if(requestCode == REQUEST_OPEN_SUBSETS) {
            if(resultCode == RESULT_OK) {
                // Posted to every subscriber of the bus; this activity does not subscribe to
                // subsets_changed itself.
                EventBus.getInstance().post(new Event("subsets_changed"));
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back is used up by the first step that applies: closing an open drawer, the current fragment
     * handling it, or going back to the start page. Only on the start page does it reach the exit
     * step. For example, on page 2 with start page 1, back shows page 1 and a second back asks to
     * exit.
     */
    @Override
    public void onBackPressed() {
        if(drawerLayout.isDrawerOpen(drawerList)) {
            drawerLayout.closeDrawer(drawerList);
            return;
        }

        int page = pager.getCurrentItem();

        Fragment f = null;
        // A ref whose get() returns null leaves f null, and instanceof is false for null, so the
        // fragment step is skipped.
        if(page == 0)
            f = selectionsRef.get();
        else if(page == 1)
            f = availableRef.get();
        else if(page == 2)
            f = remainingRef.get();

        // The fragment decides whether it consumed the press. Returning false lets navigation go
        // on to the start-page check.
        if(f instanceof BackPressHandler) {
            if(((BackPressHandler) f).handleBackPress())
                return;
        }

        //go back to the start page
        if(page != defaultPage) {
            pager.setCurrentItem(defaultPage, true);
            return;
        }

        showExitConfirm();
    }

    public int currentPage() {
        return pager.getCurrentItem();
    }

    /**
     * Custom titles stored by setPageTitle take precedence over the count-based ones.
     */
    public String getPageTitle(int position) {
        // return the page title using the current count

        Timber.d("getPageTitle: %d", position);

        // check for a custom title
        String customTitle = pageTitles.get(position);
        if(StringUtils.hasText(customTitle)) {
            Timber.i("using set title: %s", customTitle);
            return customTitle;
        }

        // Pager positions differ from types: page 0 shows the selected count (type 1) and page
        // 1 shows the available count (type 0). With 4 selected and 37 available, page 0 gets the
        // title format filled with "4".
        if(position == 0)
            return getString(StringIds.SELECTIONS_TITLE, getCountText(1));
        else if(position == 1)
            return getString(StringIds.AVAILABLE_TITLE, getCountText(0));
        else if(position == 2)
            return getString(StringIds.REMAINING_TITLE, getCountText(2));
        else {
            Timber.w("invalid page index: %d", position);
            // Positions outside 0 to 2 give an empty title.
            return "";
        }
    }

    /**
     * The override is used at once only if that page is showing; otherwise it applies the next
     * time onPageSelected shows that position.
     */
    public void setPageTitle(int position, String title) {
        // set a custom title
        Timber.d("setPageTitle, position: %d, value: %s", position, title);
        pageTitles.put(position, title);
        updatePageTitle(position);
    }

    /** Opens the key's page of dichotomous (sub-)keys. */
    public void showDichotomousKeys() {
        new KeysAction(this).show();
    }

    /** Opens the key's descriptions page. */
    public void showDescriptions() {
        new DescriptionsAction(this).show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // For example, on page 0 (selections) the value stored is 1, and onCreate's
        // toPagerIndex(1) gives page 0 back.
        super.onSaveInstanceState(outState);
        // saved as a type (0 available, 1 selected, 2 remaining), as onCreate reads it back
        int page = currentPage();
        outState.putInt("savedView", page == 0 ? 1 : page == 1 ? 0 : 2);
    }

    /**
     * Writes straight to the support action bar and keeps the text in currentTitle. getPageTitle
     * results reach the toolbar through here.
     */
    @Override
    public void setTitle(CharSequence title) {
        Timber.d("setTitle: %s", title);

        currentTitle = title;

        getSupportActionBar().setTitle(currentTitle);
    }

    /**
     * Takes a pager position, not a type. The change always runs on the UI thread, so callers on
     * task or event threads can use it.
     */
    public void selectPage(int pageIndex) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pager.setCurrentItem(pageIndex);
            }
        });
    }

    /**
     * Updates the title on the UI thread if the given page is the current one.
     */
    public void updatePageTitle(int position) {
        Timber.d("updatePageTitle: %d", position);


        // The current page is read on the calling thread before the update is posted. For a page
        // not on screen nothing happens now; its title is worked out when onPageSelected shows it.
        if(currentPage() != position) return;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setTitle(getPageTitle(position));
            }
        });
    }

    /**
     * Handles clicks on the drawer items. The action is performed and the drawer is closed.
     */
    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            // The finally block closes the drawer on every path, including the early returns for
            // restart, find best, prune and home.
            try {
                DrawerEntry entry = (DrawerEntry)drawerAdapter.getItem(position);

                // Handle pages (status rows)
                if (entry.getViewType() == DrawerIdItem.VIEW_TYPE) {
                    // Status rows hold a type. Type 3 (discarded) has no page and opens a separate
                    // screen. The other types become pager positions; for example, the available
                    // row (type 0) moves to page 1. Tapping the row for the page already shown
                    // does nothing.
                    int mode = ((DrawerIdItem) entry).getId();

                    if (mode == 3) {
                        doOpenDiscarded();
                    } else {
                        int pagerPos = toPagerIndex(mode);
                        if (pagerPos >= 0 && currentPage() != pagerPos) {
                            pager.setCurrentItem(pagerPos);
                        }
                    }
                } else if (entry.getViewType() == DrawerActionItem.VIEW_TYPE) {
                    // Handle actions

                    String action = ((DrawerActionItem) entry).getActionName();
                    AppLogger.debug(TAG, "drawer.onItemClick, actionName: " + action);

                    if ("restart".equalsIgnoreCase(action)) {
                        doRestart();
                        return;
                    }

                    if ("find_best".equalsIgnoreCase(action)) {
                        doFindBest();
                        return;
                    }

                    if ("prune".equalsIgnoreCase(action)) {
                        doPruneFeatures();
                        return;
                    }

                    if ("home".equalsIgnoreCase(action)) {
                        doHome();
                        return;
                    }

                    // Most actions are objects with a show method. History, reports and tutorial
                    // call methods of this class instead and leave openAction null, so nothing
                    // more happens for them below.
                    DrawerAction<Boolean> openAction = null;

                    if ("about".equalsIgnoreCase(action)) {
                        openAction = new AboutAction(MainActivity.this);
                    } else if ("differences".equalsIgnoreCase(action)) {
                        openAction = new DifferencesAction(MainActivity.this);
                    } else if ("downloads".equalsIgnoreCase(action)) {
                        openAction = new DownloadsAction(MainActivity.this);
                    } else if ("glossary".equalsIgnoreCase(action)) {
                        openAction = new GlossaryAction(MainActivity.this);
                    } else if ("history".equalsIgnoreCase(action)) {
                        doHistory();
                    } else if ("how_to".equalsIgnoreCase(action)) {
                        openAction = new HowToAction(MainActivity.this);
                    } else if ("reports".equalsIgnoreCase(action)) {
                        doViewReports();
                    } else if ("terms".equalsIgnoreCase(action)) {
                        openAction = new TermsAction(MainActivity.this);
                    } else if ("tutorial".equalsIgnoreCase(action)) {
                        doTutorial();
                    } else if ("settings".equalsIgnoreCase(action)) {
                        openAction = new SettingsAction(MainActivity.this);
                    } else if ("subsets".equalsIgnoreCase(action)) {
                        openAction = new SubsetsAction(MainActivity.this);
                    }

                    if (openAction != null) {
                        openAction.show();
                    }
                }
            } finally {
                drawerLayout.closeDrawer(drawerList);
            }
        }
    }

    /**
     * Drawer entry showing a counter
     */
    private class StatusDrawerItem extends DrawerIdItem {
        /**
         * The title and subtitle passed in are ignored by the overrides below. Both are worked out
         * from the id, which is the type (0 to 3), each time they are read, so they follow the
         * session's counts.
         */
        public StatusDrawerItem(int id, String title, String subtitle) {
            super(id, title, subtitle);
        }

        @Override
        public String getTitle() {
            return getCountText(getId());
        }

        @Override
        public String getSubtitle() {
            return getSectionLabel(getId());
        }
    }

    private class HeaderDrawerItem extends DrawerHeaderItem {
        public HeaderDrawerItem(String title) {
            super(title);
        }

        @Override
        public String getTitle() {
            // With a custom header in config, the row shows the current key's title; otherwise it
            // shows the fixed header string given to the constructor.
            if(AppConfig.hasCustomHeader())
                return AppContextHolder.get().getCurrentKeyInfo().getTitle();

            return super.getTitle();
        }
    }

    private void showSnack(int duration, String message) {
        // duration is a sign code, not a time: above zero gives LENGTH_LONG, below zero
        // LENGTH_INDEFINITE, and zero LENGTH_SHORT. showStatus passes 1, so status messages are
        // long.
        int snackDuration = (duration > 0 ? Snackbar.LENGTH_LONG : duration < 0 ? Snackbar.LENGTH_INDEFINITE
                : Snackbar.LENGTH_SHORT);

        SnackbarHelper.show(SnackbarHelper.make(contentView, message, snackDuration));
    }

    /**
     * If manual is true, the finally block starts restartKey even when startKey throws; the
     * exception then continues to the caller. With manual false the key is only started.
     */
    private void initKey(Key key, boolean manual) {
        AppLogger.debug(TAG, "initKey, key: " + key + ", restart: " + manual);

        try {
            AppContextHolder.get().startKey(key);
        } finally {
            if(manual)
                restartKey();
        }
    }

    private void initCurrentKey(boolean manual) {
        AppLogger.debug(TAG, "initKey, restart: " + manual);

        try {
            // Same pattern as initKey, using the default key instead of a given one.
            AppContextHolder.get().initDefaultKey();
        } finally {
            if(manual)
                restartKey();
        }
    }

    private void onInitKey() {
        AppLogger.debug(TAG, "onInitKey...");

        // A newly started key makes any cached ranking meaningless, so the cache is cleared.
        resetBest();
    }

    /**
     * Only positive ids give a status message. For example, for feature 42 titled "Flower > Colour
     * > Red" the find_best_result format gets the lower-cased "feature" string and that title. The
     * analytics event is logged only when the flag is on.
     */
    private void onNextBest(int featureId) {
        AppLogger.debug(TAG, "onNextBest, featureId: " + featureId);
        if (featureId > 0) {

            String message = ResourceUtils.getFormattedStringByName("find_best_result",
                    ResourceUtils.getStringByName("feature").toLowerCase(), getFeatureTitle(featureId));

            showStatus(message);

            if(FeatureFlags.isAnalyticsEnabled()) {
                Bundle bundle = new Bundle();
                bundle.putInt("item_id", featureId);

                if(featureId > 0)
                    bundle.putString("item_name", EntityNames.getFeatureName(featureId));

                AppContextHolder.get().getAnalytics().logEvent("find_best", bundle);
            }
        }
    }

    /**
     * The task's boolean result is not looked at; a restart follows either way.
     */
    private void onKeyStartResult(boolean result) {
        restartKey();
    }

    /**
     * Runs as the RestartTask callback. It clears and reloads the available fragment's features,
     * returns to the start page and drops the find-best cache. The finally block clears
     * restartPending even if a step throws, so the next onResume does not restart again.
     */
    private void onRestartKey() {
        AppLogger.debug(TAG, "onRestartKey...");

        try {
            AvailableFragment f = availableRef.get();

            f.clearFeatures();
            f.loadFeatures(-1);

            selectPage(defaultPage);

            resetBest();
        } finally {
            restartPending = false;
        }
    }

    private void onRestoreSession() {
        AppLogger.debug(TAG, "onRestoreSession...");

        resetBest();
    }

    /**
     * No callback is attached, so nothing in this class runs when the prune task ends.
     */
    private void pruneFeatures() {
        Timber.d("pruneFeatures...");

        PruneTask task = new PruneTask(this);
        task.execute();
    }

    private void refreshDrawer() {
        drawerAdapter.notifyDataSetChanged();
    }

    /**
     * Posted with runOnUiThread so event and task callbacks can call it from any thread.
     */
    private void refreshDrawerAsync() {
        runOnUiThread(new Runnable() {
            public void run() {
                refreshDrawer();
            }
        });
    }

    /**
     * An entity without a fact sheet opens no screen; the pager moves to the remaining page
     * instead. Otherwise EntityActivity starts with REQUEST_KEY_ACTION, so its result can ask to
     * start another key (see onActivityResult).
     */
    private void openEntity(int entityId) {
        Timber.d("openEntity, entityId: %d",entityId);

        if(!FactSheetLookup.hasEntityFactSheet(entityId)){
            pager.setCurrentItem(2);
            return;
        }

        Intent i = new Intent(this, EntityActivity.class);
        i.putExtra("_item_id", entityId);
        startActivityForResult(i, REQUEST_KEY_ACTION);
    }

    /**
     * A name that matches no key is logged and ignored. Otherwise the chain runs StartKeyTask,
     * then onKeyStartResult, then restartKey, then RestartTask, then onRestartKey.
     */
    private void startKeyWithName(String keyName) {
        Timber.d("startKeyWithName: %s", keyName);

        //replace the key
        Key key = AppContextHolder.get().getKeyByName(keyName);
        if(key == null) {
            Timber.w("null key for name: %s", keyName);
            return;
        }

        StartKeyTask task = new StartKeyTask(this);
        task.setCallback(result -> onKeyStartResult(result));
        task.execute(key);
    }

    /**
     * The menu item and the drawer row both come here. When the prompt is on and not hidden, the
     * search waits for the checkbox dialog. Its positive answer reaches onDialogResult under
     * DIALOG_FIND_BEST_CONFIRM, which may store the hide flag and then calls findBest.
     */
    public void doFindBest() {
        AppLogger.debug(TAG, "doFindBest...");

        if(!AppContextHolder.get().canFindBest())
            return;

        if(bestInProgress)
            return;

        if(AppConfig.isFindBestPromptEnabled()
                && !PreferenceStore.getInstance().getFlag("hide_find_best_message")) {
            Bundle args = new Bundle();
            args.putInt("_request_code", DIALOG_FIND_BEST_CONFIRM);
            args.putString("_title", getString(StringIds.FIND_BEST));
            args.putString("_message", getString(StringIds.FIND_BEST_PROMPT_MESSAGE));
            args.putString("_message_2", getString(StringIds.FIND_BEST_PROMPT_MESSAGE_2));
            args.putString("_positive_text", getString(StringIds.ALERT_POSITIVE));
            args.putString("_checkbox", getString(StringIds.FIND_BEST_PROMPT_CHECKBOX));
            args.putBoolean("_cancelable", false);

            CheckBoxDialog d = new CheckBoxDialog();
            d.setArguments(args);
            d.show(getSupportFragmentManager(), "_prompt_dialog");
        } else {
            findBest();
        }
    }

    /**
     * Returns the first that applies: the feature's own list name, a path built from its parent
     * groups, its plain name, or "feature:" plus the id when the lookup throws SQLException.
     */
    private String getFeatureTitle(int featureId) {
        try {
            Feature f = getDatabaseHelper().getFeatureDao().getFeature(featureId);

            if(f.hasListName())
                return f.getListName();

            // A group id of -1 goes straight to the plain name. A group id of 0 enters this
            // branch, but the loop below never runs, so the result is also the plain name.
            if(f.getGroupId() != -1) {
                StringBuilder sb = new StringBuilder();
                sb.append(f.getName());

                // Walks up the parent groups, prefixing each name with " > ", until reaching a
                // group with a list name (used and then stopped at) or a feature with no group (a
                // group id of 0 or below). For "Red" in "Colour" in "Flower", with no list names,
                // the result is "Flower > Colour > Red".
                while (f.getGroupId() > 0) {
                    f = getDatabaseHelper().getFeatureDao().getFeature(f.getGroupId());

                    // A parent with a list name ends the path. For example, if "Colour" has the
                    // list name "Flower colour", the result is "Flower colour > Red" and "Flower"
                    // is never read.
                    if(f.hasListName()) {
                        sb.insert(0, f.getListName().concat(" > "));
                        break;
                    } else {
                        sb.insert(0, f.getName().concat(" > "));
                    }
                }

                return sb.toString();
            } else {
                return f.getName();
            }
        } catch(SQLException ex) {
            AppLogger.error(TAG, "exception: " + ex.getMessage(), ex);
        }

        return "feature:" + featureId;
    }

    /**
     * The first call runs FindBestTask and caches its ranked list. Later calls reuse the cache and
     * move to the next entry until resetBest clears it.
     */
    private void findBest() {
        AppLogger.debug(TAG, "findBest...");

        if(bestFeatures == null) {
            FindBestTask task = new FindBestTask(this);
            task.setCallback(new FindBestTask.Listener() {
                @Override
                public void onResult(List<IntDoublePair> features) {
                    bestFeatures = features;
                    // Set to -1 so that the increment in showNextBest lands on the first entry.
                    bestIndex = -1;

                    showNextBest();
                }
            });
            task.execute();
        } else {
            showNextBest();
        }
    }

    private void showNextBest() {
        AppLogger.debug(TAG, "nextBest...");

        // show available page
        pager.setCurrentItem(1);

        // Cycles through the cache, wrapping to 0 past the end; with 3 entries, successive calls
        // show 0, 1, 2, 0.
        bestIndex++;

        if (bestIndex >= bestFeatures.size()) {
            bestIndex = 0;
        }

        AppLogger.debug(TAG, "nextBest, mBestPos: " + bestIndex);

        // With an empty list the index is 0, the check fails and the id becomes -1. The same "none
        // found" dialog appears when the entry's id is 0 or less.
        int featureId = bestIndex < bestFeatures.size() ?
                bestFeatures.get(bestIndex).getFirst() : -1;

        AppLogger.debug(TAG, "nextBest, featureId: " + featureId);

        if (featureId > 0) {
            // Page 1 was selected first, so the available fragment scrolls to the feature on the
            // page the user is looking at.
            availableRef.get().expandAndScrollToFeature(featureId);

            onNextBest(featureId);
        } else {
            //not found

            Bundle args = new Bundle();
            args.putString("_title", getString(StringIds.FIND_BEST));
            args.putString("_message", getString(StringIds.FIND_BEST_NONE_MESSAGE));
            args.putString("_message_2", getString(StringIds.FIND_BEST_NONE_MESSAGE_2));
            args.putString("_positive_text", getString(StringIds.ALERT_POSITIVE));

            AlertDialog d = new AlertDialog();
            d.setArguments(args);
            d.show(getSupportFragmentManager(), "_error_dialog");
        }
    }

    private void restartKey() {
        AppLogger.debug(TAG, "restartKey...");

        // The start page is shown before the restart, so the page change (which dismisses any
        // snackbar) comes before the restart snackbar, not after it.
        selectPage(defaultPage);

        // The callback ignores the boolean result and always calls onRestartKey, which selects the
        // start page once more and clears restartPending.
        RestartTask task = new RestartTask(this);
        task.setCallback(new BooleanCallback() {
            @Override
            public void onResult(boolean result) {
                onRestartKey();
            }
        });
        task.execute();
    }

    /**
     * Leaves in the same way as back on the start page: with a confirmation when configured,
     * otherwise at once.
     */
    public void doHome() {
        AppLogger.debug(TAG, "doHome...");

        showExitConfirm();

        if(FeatureFlags.isAnalyticsEnabled()) {
            AppContextHolder.get().getAnalytics().logEvent("action_home");
        }
    }

    /**
     * The result comes back as REQUEST_OPEN_HISTORY. If the history screen reports a restored
     * session, the find-best cache is cleared.
     */
    public void doHistory() {
        AppLogger.debug(TAG, "doHistory...");

        if(!AppContextHolder.get().canShowHistory())
            return;

        String title = getString(StringIds.HISTORY);

        // Intent for history page
        Intent i = new Intent(this, HistoryActivity.class);
        i.putExtra("_title", title);
        startActivityForResult(i, REQUEST_OPEN_HISTORY);

        if(FeatureFlags.isAnalyticsEnabled()) {
            AppContextHolder.get().getAnalytics().logEvent("action_history");
        }
    }

    /**
     * Restarts the key, asking for confirmation first when configured.
     */
    public void doRestart() {
        // Returns without any prompt while a find best is marked in progress. When configured, the
        // confirmation comes back as DIALOG_RESTART_CONFIRM and restarts only on the positive
        // button.
        AppLogger.debug(TAG, "doRestart...");

        if(bestInProgress) return;

        if(AppConfig.isRestartConfirmEnabled()) {
            Bundle args = new Bundle();
            args.putString("_title", getString(StringIds.RESTART_TITLE));
            args.putString("_message", getString(StringIds.RESTART_MESSAGE));
            args.putString("_positive_text", getString(StringIds.CONFIRM_POSITIVE));
            args.putString("_negative_text", getString(StringIds.CONFIRM_NEGATIVE));
            args.putBoolean("_cancelable", false);
            args.putInt("_request_code", DIALOG_RESTART_CONFIRM);

            ConfirmDialog d = new ConfirmDialog();
            d.setArguments(args);
            d.show(getSupportFragmentManager(), "confirm_dialog");
        } else {
            restartKey();
        }
    }

    /**
     * The dialog uses the find-best wording but the request code DIALOG_PRUNE_CONFIRM, so
     * onDialogResult sends the answer to pruneFeatures rather than findBest.
     */
    public void doPruneFeatures() {
        Timber.d("doPruneFeatures...");

        if(!AppContextHolder.get().canPrune())
            return;

        // Uses the same hide flag as the find best prompt; its answer prunes.
        if(AppConfig.isPrunePromptEnabled()
                && !PreferenceStore.getInstance().getFlag("hide_find_best_message")) {
            Bundle args = new Bundle();
            args.putInt("_request_code", DIALOG_PRUNE_CONFIRM);
            args.putString("_title", getString(StringIds.FIND_BEST));
            args.putString("_message", getString(StringIds.FIND_BEST_PROMPT_MESSAGE));
            args.putString("_message_2", getString(StringIds.FIND_BEST_PROMPT_MESSAGE_2));
            args.putString("_positive_text", getString(StringIds.ALERT_POSITIVE));
            args.putString("_checkbox", getString(StringIds.FIND_BEST_PROMPT_CHECKBOX));
            args.putBoolean("_cancelable", false);

            CheckBoxDialog d = new CheckBoxDialog();
            d.setArguments(args);
            d.show(getSupportFragmentManager(), "_prompt_dialog");
        } else {
            pruneFeatures();
        }
    }

    public void doTutorial() {
        if(!AppContextHolder.get().canShowTutorial()) {
            return;
        }

        // The current key's filename is the content path. A null or blank one is replaced by the
        // default tutorial filename from resources.
        String contentPath = AppContextHolder.get().getCurrentKeyInfo().getFilename();
        if(StringUtils.isNullOrBlank(contentPath)) {
            contentPath = getString(StringIds.DEFAULT_TUTORIAL_FILENAME);
        }

        // An implicit intent whose action comes from config. startActivity throws
        // ActivityNotFoundException if no activity handles that action.
        Intent tutorialIntent = new Intent();
        tutorialIntent.setAction(AppConfig.getTutorialAction());
        tutorialIntent.putExtra("_filename", contentPath);
        startActivity(tutorialIntent);

        if(FeatureFlags.isAnalyticsEnabled()) {
            Bundle bundle = new Bundle();
            bundle.putString("content_path", contentPath);

            AppContextHolder.get().getAnalytics().logEvent("action_tutorial", bundle);
        }
    }

    /**
     * Sends a local broadcast to view the reports
     */
    public void doViewReports() {
        // Only the reports flag is checked before sending.
        AppLogger.debug(TAG, "doViewReports...");

        if (!ResourceUtils.getBoolean(ConfigResIds.BOOL_REPORTS))
            return;

        Intent i = new Intent();
        i.setAction(getString(StringIds.REPORTS_BROADCAST_ACTION));
        i.putExtra("_action", getString(StringIds.REPORTS_VIEW_ACTION));

        Timber.v("sending broadcast: %s", i.getAction());

        // Sent through LocalBroadcastManager, so only receivers registered with it in this process
        // get it.
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(i);
    }

    /**
     * Opens the activity to view discarded entities
     */
    public void doOpenDiscarded() {
        Timber.d("doOpenDiscarded...");

        if(!AppContextHolder.get().canOpenDiscarded())
            return;

        // Started without a request code, so no result returns to onActivityResult; when this
        // screen resumes, onResume refreshes the drawer counts.
        Intent i = new Intent(this, DiscardedActivity.class);
        i.putExtra("_title", getString(StringIds.DISCARDED_TITLE));
        startActivity(i);
    }

    // Maps a type (0 available, 1 selected, 2 remaining) to its pager index
    private int toPagerIndex(int type) {
        // Types 0 and 1 swap positions and type 2 keeps its own. Any other type, including 3
        // (discarded), gives -1, which callers take to mean there is no page.
        if(type == 0)
            return 1;
        else if(type == 1)
            return 0;
        else if(type == 2)
            return 2;
        else
            return -1;
    }

    private void resetBest() {
        AppLogger.debug(TAG, "resetBest...");

        if(bestFeatures != null)
            bestFeatures.clear();

        // After this, the next findBest runs a fresh FindBestTask instead of cycling through the
        // old list, and doFindBest and doRestart are no longer blocked.
        bestFeatures = null;
        bestIndex = -1;
        bestInProgress = false;
    }

    // Types: 0 available, 1 selected, 2 remaining, 3 discarded
    private String getCountText(int type) {
        // An unknown type counts as 0, and a negative count from the session gives an empty string
        // instead of a number.
        int count = 0;

        if(type == 1)
            count = getSession().getSelectedCount();
        else if(type == 0)
            count = getSession().getAvailableCount();
        else if(type == 2)
            count = getSession().getRemainingCount();
        else if(type == 3)
            count = getSession().getDiscardedCount();

        return count >= 0 ? String.valueOf(count) : "";
    }

    /**
     * The discarded label comes from a string id and the others are looked up by resource name.
     * Any other type gives an empty label.
     */
    private String getSectionLabel(int type) {
        if (type == 1)
            return ResourceUtils.getStringByName("features_selected");
        else if (type == 0)
            return ResourceUtils.getStringByName("features_available");
        else if (type == 2)
            return ResourceUtils.getStringByName("entities_remaining");
        else if (type == 3)
            return getString(StringIds.DISCARDED_LABEL);

        return "";
    }

    /**
     * The remaining dialog request codes; each must differ from the ones declared near the top.
     */
    private static final int DIALOG_EXIT_CONFIRM = 1001;
    private static final int DIALOG_RESTART_CONFIRM = 1002;
    private static final int DIALOG_FIND_BEST_CONFIRM = 1006;
    private static final int DIALOG_SELECT_KEY = 1008;
    private static final int DIALOG_COMPLETE_OPEN_ENTITY = 1009;
    private static final int DIALOG_PRUNE_CONFIRM = 1010;

    // Shows a status message with a snack bar.
    private void showStatus(String message) {
        // Passes duration 1, which showSnack turns into LENGTH_LONG.
        postStatus(message, 1);
    }

    // Posts a status message to the UI thread.
    private void postStatus(final String message, final int duration) {
        // The local class captures the final message and duration, so the snackbar can be shown
        // from event or task callbacks on any thread.
        class StatusRunnable implements Runnable {
            @Override
            public void run () {
                showSnack(duration, message);
            }
        }

        runOnUiThread(new StatusRunnable());
    }

    // Called when the key session is complete.
    public void onKeyComplete() {
        // The remaining count picks one of three alerts. At 0 or below it is the none-left
        // message. At exactly 1 it is the one-left message carrying DIALOG_COMPLETE_OPEN_ENTITY,
        // whose positive answer opens that entity. Above 1 it is the count message; with 4 left,
        // KEY_COMPLETE_MANY_MESSAGE gets 4 and the lower-cased ENTITIES string.
        AppLogger.debug(TAG, "onKeyComplete...");

        int remaining = getSession().getRemainingCount();

        AlertDialog dialog = null;

        if(remaining <= 0) {
            // complete, all discarded
            String which = getString(StringIds.ENTITIES).toLowerCase();

            Bundle args = new Bundle();
            args.putString("_title", getString(StringIds.KEY_COMPLETE_TITLE));
            args.putString("_message", getString(StringIds.KEY_COMPLETE_NONE_MESSAGE, which));
            args.putString("_positive_text", getString(StringIds.ALERT_POSITIVE));

            dialog = new AlertDialog();
            dialog.setArguments(args);
        } else {
            String message;

            if(remaining > 1) {
                String which = getString(StringIds.ENTITIES).toLowerCase();
                message = getString(StringIds.KEY_COMPLETE_MANY_MESSAGE, remaining, which);
            } else {
                message = getString(StringIds.KEY_COMPLETE_ONE_MESSAGE);
            }

            Bundle args = new Bundle();
            args.putString("_title", getString(StringIds.KEY_COMPLETE_TITLE));
            args.putString("_message", message);
            args.putString("_positive_text", getString(StringIds.ALERT_POSITIVE));
            // Only the one-left alert gets a request code. The other alerts carry none that
            // onDialogResult matches, so their answers need no action here.
            if(remaining == 1) args.putInt("_request_code", DIALOG_COMPLETE_OPEN_ENTITY);

            dialog = new AlertDialog();
            dialog.setArguments(args);
        }

        dialog.show(getSupportFragmentManager(), "dialog_key_complete");

        // The remaining page is shown after every completion, whichever alert was chosen.
        selectPage(2);
    }

    public void onKeyRestart() {
        AppLogger.debug(TAG, "onKeyRestart...");

        // The restarted message is formatted with the current remaining count. The find-best cache
        // is not cleared here, since onEvent sets needReset false for restart_key; onRestartKey
        // clears it.
        String message = ResourceUtils.getFormattedStringByName("status_key_restarted_remaining",
                getSession().getRemainingCount());

        showStatus(message);
    }
}
