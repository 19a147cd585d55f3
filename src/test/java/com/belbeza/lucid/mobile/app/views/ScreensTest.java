/*
 * Drives the subsets, settings, differences and fact-sheet screens from where the app opens them.
 * That is either the main screen's drawer, which starts screens for a result, or a VIEW link the
 * manifest routes. The Before hook makes Rx io work and AsyncTasks run inline, and idle() drains
 * every looper, so screen state has settled when it is asserted. Results travel back by hand: the
 * test reads a finished screen's result and feeds it to the main screen's shadow. Checks read the
 * shared session and key matcher in AppContextHolder, the visible texts found by util.ViewTexts,
 * and the intents each screen sends.
 */
package com.belbeza.lucid.mobile.app.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static util.ViewTexts.clickRow;
import static util.ViewTexts.findText;
import static util.ViewTexts.texts;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;

import com.belbeza.lucid.mobile.app.ui.DifferencesActivity;
import com.belbeza.lucid.mobile.app.ui.DifferencesListActivity;
import com.belbeza.lucid.mobile.app.ui.MainActivity;
import com.belbeza.lucid.mobile.app.views.factsheet.FactsheetActivity;
import com.belbeza.lucid.mobile.app.views.settings.SettingsActivity;
import com.belbeza.lucid.mobile.app.views.subsets.SubsetsActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import app.resources.AppContextHolder;
import app.resources.StringIds;
import app.resources.ViewIds;

/**
 * The subsets, settings, differences and fact-sheet screens on the sample key, opened as the app
 * opens them: the main screen's drawer, or a VIEW link to a fact sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void runTasksInPlace() {
        // Presenter queries and the screens' AsyncTasks run at once instead of on worker threads.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // AsyncTask background work now runs on the caller instead of on a pool thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void resetRx() {
        // Restores the default Rx schedulers so later test classes are unaffected.
        RxJavaPlugins.reset();
    }

    // ------------------------------------------------------------------------------ driving the app

    private static MainActivity openMain() {
        return openMainController().get();
    }

    private static ActivityController<MainActivity> openMainController() {
        // Starts the main screen directly with its start-up extras instead of through the launcher
        // chain.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("_init_on_start", true).putExtra("_welcome_on_start", false).putExtra("_on_start", true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        return main;
    }

    private static void idle() {
        // Background loopers first, then the main one, three times over, so messages one looper
        // posts to another during a pass still run.
        for (int i = 0; i < 3; i++) {
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                if (looper != Looper.getMainLooper()) {
                    shadowOf(looper).idle();
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Checking the target first makes a wrong route fail with class names, not a cast error.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    /** Taps the drawer row with this label; returns the screen intent it sent. */
    private static ShadowActivity.IntentForResult openFromDrawer(MainActivity main, int label) {
        ListView drawer = main.findViewById(ViewIds.DRAWER_LIST);
        // Matches rows whose text contains the label and returns -1 when there is none.
        int position = shadowOf(drawer).findIndexOfItemContainingText(main.getString(label));
        assertTrue("no drawer row " + main.getString(label), position >= 0);
        shadowOf(drawer).performItemClick(position);
        idle();
        // Drawer screens are started for a result; the request code and intent are kept so the
        // result can be sent back.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull("the drawer row opened no screen", started);
        return started;
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static android.app.AlertDialog latestDialog() {
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog;
    }

    private static void pressPositive(android.app.AlertDialog dialog) {
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static List<Integer> sorted(Collection<Integer> ids) {
        // Session ids come unordered, so they are sorted for list comparison.
        List<Integer> list = new ArrayList<>(ids);
        Collections.sort(list);
        return list;
    }

    private static List<Integer> remaining() {
        return sorted(AppContextHolder.get().getSession().getRemainingIds());
    }

    /** On the main screen's Available page: Flower > colour > the state. */
    private static void selectColour(MainActivity main, String state) {
        View pages = main.findViewById(ViewIds.VIEW_PAGER);
        // Reaches the state by tapping the group, then the feature, then the state's own text.
        clickRow(pages, "Flower");
        clickRow(pages, "colour");
        findText(pages, state).performClick();
        idle();
    }

    private DifferencesListActivity openDifferencesList(MainActivity main) {
        ShadowActivity.IntentForResult started = openFromDrawer(main, StringIds.DIFFERENCES);
        DifferencesListActivity list = start(DifferencesListActivity.class, started.intent);
        // the help prompt shows on the first visit
        android.app.AlertDialog prompt = latestDialog();
        assertTrue(prompt.isShowing());
        // Back must not close the prompt: it is not cancelable, so only its button does.
        prompt.onBackPressed();
        idle();
        assertTrue("back closed a non-cancelable prompt", prompt.isShowing());
        pressPositive(prompt);
        return list;
    }

    private static void tickEntity(DifferencesListActivity list, String name) {
        ListView entities = list.findViewById(ViewIds.entityList);
        int position = shadowOf(entities).findIndexOfItemContainingText(name);
        assertTrue("no entity " + name, position >= 0);
        // The row view is built from the adapter, so the click reaches the item listener with a
        // real view and id.
        View row = entities.getAdapter().getView(position, null, entities);
        entities.performItemClick(row, position, entities.getAdapter().getItemId(position));
        idle();
    }

    /** Taps Calculate; returns the differences screen intent it sent. */
    private static Intent calculate(DifferencesListActivity list) {
        list.findViewById(ViewIds.calculateButton).performClick();
        idle();
        // Calculate starts the differences screen with a plain start, not for a result.
        Intent shown = shadowOf(list).getNextStartedActivity();
        assertNotNull("no differences were shown", shown);
        return shown;
    }

    private Intent factSheetLink(String path) {
        // The fact-sheet base URL from resources, followed by the page name.
        return link(Uri.parse(app.getString(StringIds.factsheet_base_url) + path));
    }

    private Intent link(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // the app's manifest routes the link to the fact-sheet screen
        ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no screen takes fact-sheet links", target);
        intent.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        return intent;
    }

    // ------------------------------------------------------------------------------------ the jobs

    @Test
    public void chooseSubsetsNarrowsFeaturesAndEntities() {
        MainActivity main = openMain();
        ShadowActivity.IntentForResult started = openFromDrawer(main, StringIds.SUBSETS);
        assertEquals(2004, started.requestCode);
        SubsetsActivity subsets = start(SubsetsActivity.class, started.intent);
        Button apply = subsets.findViewById(ViewIds.applyButton);
        // Apply stays disabled until something changes.
        assertFalse(apply.isEnabled());

        // the toolbar action selects every subset, then offers to deselect them all
        android.view.Menu menu = ((android.widget.Toolbar) subsets.findViewById(ViewIds.toolbar)).getMenu();
        assertEquals("Select all", menu.findItem(ViewIds.selectAction).getTitle().toString());
        // The first press selects every subset and the second deselects them all. That leaves the
        // taps below as the only changes, while the title flip shows both states.
        menu.performIdentifierAction(ViewIds.selectAction, 0);
        idle();
        assertEquals("Deselect all", menu.findItem(ViewIds.selectAction).getTitle().toString());
        menu.performIdentifierAction(ViewIds.selectAction, 0);
        idle();

        // Features tab: the feature subset; Entities tab: the entity subset
        clickRow(subsets.findViewById(ViewIds.recyclerView), "Flower features");
        // A single change enables Apply.
        assertTrue(apply.isEnabled());
        findText(subsets.findViewById(ViewIds.tabLayout), "Entities").performClick();
        idle();
        // After switching tabs, the list holds entity subsets only.
        List<String> rows = texts(subsets.findViewById(ViewIds.recyclerView));
        assertTrue(rows.contains("Alpha group"));
        assertFalse(rows.contains("Flower features"));
        clickRow(subsets.findViewById(ViewIds.recyclerView), "Alpha group");
        apply.performClick();
        idle();

        assertTrue(subsets.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(subsets).getResultCode());
        // Robolectric does not deliver the result by itself, so it is handed to the main screen
        // with no data.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null);
        idle();

        List<String> shown = texts(main.findViewById(ViewIds.VIEW_PAGER));
        assertTrue(shown.contains("Flower"));
        // Only features in the chosen subset remain on the Available page.
        assertFalse(shown.contains("Leaf"));
        assertFalse(shown.contains("Bark"));
        // swipe to the Remaining page
        ((androidx.viewpager.widget.ViewPager) main.findViewById(ViewIds.VIEW_PAGER)).setCurrentItem(2);
        idle();
        shown = texts(main.findViewById(ViewIds.VIEW_PAGER));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Alpha alba", "Alpha beta")));
        assertFalse(shown.contains("Gamma"));
        // Ids 1 and 2 are the two Alpha entities.
        assertEquals(Arrays.asList(1, 2), remaining());
    }

    @Test
    public void keyOptionChangedInSettingsAppliesAfterRestart() {
        ActivityController<MainActivity> controller = openMainController();
        MainActivity main = controller.get();
        // Red is chosen first so the restart can be seen to clear it.
        selectColour(main, "red");
        ShadowActivity.IntentForResult started = openFromDrawer(main, StringIds.SETTINGS);
        SettingsActivity settings = start(SettingsActivity.class, started.intent);
        clickRow(settings.findViewById(ViewIds.recyclerView), "Key options");
        assertEquals("Key options", settings.getTitle().toString());
        clickRow(settings.findViewById(ViewIds.recyclerView), "Retain uncertainties");
        // The first back leaves the Key options page and the second finishes settings.
        settings.onBackPressed();
        settings.onBackPressed();
        assertTrue(settings.isFinishing());

        // Back on the main screen, the settings result restarts the key: the red selection goes.
        controller.pause();
        // The result arrives between pause and resume, as it does on a device, and it restarts the
        // key.
        shadowOf(main).receiveResult(started.intent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        controller.resume();
        idle();
        // After the restart all five entities remain again.
        assertEquals(Arrays.asList(1, 2, 3, 4, 5), remaining());
        selectColour(main, "blue");

        // Delta is scored blue only as uncertain, so it no longer remains.
        List<String> shown = texts(main.findViewById(ViewIds.VIEW_PAGER));
        assertTrue(shown.contains("Gamma"));
        assertFalse(shown.contains("Delta"));
        // Only id 3, Gamma, remains.
        assertEquals(Arrays.asList(3), remaining());
    }

    @Test
    public void differencesBetweenAllEntities() {
        DifferencesListActivity list = openDifferencesList(openMain());
        assertTrue(texts(list.findViewById(ViewIds.entityList))
                .containsAll(Arrays.asList("Alpha alba", "Alpha beta", "Gamma", "Delta", "Epsilon")));

        Intent shown = calculate(list);
        assertEquals(Arrays.asList(1, 2, 3, 4, 5), shown.getIntegerArrayListExtra("_entities"));
        // Features come in the order the list screen sends them, not in id order.
        assertEquals(Arrays.asList(11, 22, 21, 12, 24), shown.getIntegerArrayListExtra("_features"));

        DifferencesActivity differences = start(DifferencesActivity.class, shown);
        Spinner spinner = differences.findViewById(ViewIds.featureSpinner);
        assertEquals("Petal colour", spinner.getSelectedItem());
        String page = shadowOf((WebView) differences.findViewById(ViewIds.differencesWebView))
                .getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("Alpha alba"));
        // State qualifiers show in brackets after the state name.
        assertTrue(page, page.contains("red (rarely)"));
        assertTrue(page, page.contains("blue (?)"));
    }

    @Test
    public void differencesBetweenChosenEntities() {
        DifferencesListActivity list = openDifferencesList(openMain());
        tickEntity(list, "Alpha alba");
        tickEntity(list, "Alpha beta");
        // The button label counts the ticked entities.
        assertEquals("Calculate differences (2)",
                ((Button) list.findViewById(ViewIds.calculateButton)).getText().toString());

        Intent shown = calculate(list);
        assertEquals(Arrays.asList(1, 2), shown.getIntegerArrayListExtra("_entities"));
        // With two entities the feature order differs from the all-entities case.
        assertEquals(Arrays.asList(21, 24, 12, 11), shown.getIntegerArrayListExtra("_features"));
    }

    @Test
    public void openFactSheetLink() {
        // The link is routed through the manifest like any other VIEW link.
        FactsheetActivity sheet = start(FactsheetActivity.class, factSheetLink("alpha.html"));

        assertEquals("Alpha alba", sheet.getActionBar().getTitle().toString());
        assertTrue(texts(root(sheet)).contains("White alpha"));
    }

    // ------------------------------------------------------------------------- rules and error paths

    @Test
    public void leavingSubsetsWithPendingChangesAsksFirst() {
        MainActivity main = openMain();
        SubsetsActivity subsets = start(SubsetsActivity.class, openFromDrawer(main, StringIds.SUBSETS).intent);
        clickRow(subsets.findViewById(ViewIds.recyclerView), "Flower features");

        // Back with a pending change asks first instead of finishing.
        subsets.onBackPressed();
        idle();
        assertFalse(subsets.isFinishing());
        android.app.AlertDialog dialog = latestDialog();
        assertEquals(app.getString(StringIds.discardChangesMessage), shadowOf(dialog).getMessage().toString());
        // Confirming discards: the screen finishes with CANCELED and the matcher keeps no subset.
        pressPositive(dialog);

        assertTrue(subsets.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(subsets).getResultCode());
        assertTrue(AppContextHolder.get().getKeyMatcher().getSelectedSubsetIds().isEmpty());
    }

    @Test
    public void resetDefaultsRestoresTheKeyOptions() {
        MainActivity main = openMain();
        SettingsActivity settings = start(SettingsActivity.class, openFromDrawer(main, StringIds.SETTINGS).intent);
        clickRow(settings.findViewById(ViewIds.recyclerView), "Key options");
        clickRow(settings.findViewById(ViewIds.recyclerView), "Allow misinterpretations");
        // Toggling writes the key_allow_misints preference and turns the setting off.
        assertFalse(AppContextHolder.get().getSettings().isAllowMisints());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).contains("key_allow_misints"));

        // Resetting removes the stored key, so the default of true applies again.
        clickRow(settings.findViewById(ViewIds.recyclerView), "Reset to defaults");

        assertTrue(AppContextHolder.get().getSettings().isAllowMisints());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("key_allow_misints"));
    }

    @Test
    public void oneChosenEntityComparesThemAll() {
        DifferencesListActivity list = openDifferencesList(openMain());
        tickEntity(list, "Gamma");
        // With one entity the label shows no count, and the same features are sent as for all
        // five.
        assertEquals(app.getString(StringIds.calculateDifferences),
                ((Button) list.findViewById(ViewIds.calculateButton)).getText().toString());

        assertEquals(Arrays.asList(11, 22, 21, 12, 24), calculate(list).getIntegerArrayListExtra("_features"));
    }

    @Test
    public void differencesHelpCanBeTurnedOff() {
        MainActivity main = openMain();
        DifferencesListActivity list = start(DifferencesListActivity.class,
                openFromDrawer(main, StringIds.DIFFERENCES).intent);
        android.app.AlertDialog prompt = latestDialog();
        ((CheckBox) prompt.findViewById(ViewIds.checkbox)).setChecked(true);
        pressPositive(prompt);
        list.finish();

        // Resetting clears the latest dialog, so a null below proves no new prompt was shown.
        ShadowDialog.reset();
        start(DifferencesListActivity.class, openFromDrawer(main, StringIds.DIFFERENCES).intent);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void factSheetLinkToUnknownPageShowsError() {
        FactsheetActivity sheet = start(FactsheetActivity.class, factSheetLink("nothing.html"));

        android.app.AlertDialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        // The error names the missing page, and no fragment is added to the container.
        assertTrue(shadowOf(dialog).getMessage().toString().contains("nothing.html"));
        assertNull(sheet.getFragmentManager().findFragmentById(ViewIds.fragment_container));
    }

    @Test
    public void factSheetLinkThatNamesItsPortOpensTheEntity() {
        Uri base = Uri.parse(app.getString(StringIds.factsheet_base_url));
        // The same base with an explicit :443 in the authority must still open the entity.
        FactsheetActivity sheet = start(FactsheetActivity.class,
                link(base.buildUpon().encodedAuthority(base.getHost() + ":443").appendPath("alpha.html").build()));

        assertEquals("Alpha alba", sheet.getActionBar().getTitle().toString());
    }

    @Test
    public void chosenEntitiesOutlastARotation() {
        ActivityController<DifferencesListActivity> controller = Robolectric.buildActivity(
                DifferencesListActivity.class, openFromDrawer(openMain(), StringIds.DIFFERENCES).intent).setup();
        idle();
        pressPositive(latestDialog());
        tickEntity(controller.get(), "Alpha alba");
        tickEntity(controller.get(), "Gamma");

        // recreate destroys and rebuilds the screen as a rotation does, so the ticks must come
        // back from saved state.
        controller.recreate();
        idle();
        DifferencesListActivity list = controller.get();
        assertEquals("Calculate differences (2)",
                ((Button) list.findViewById(ViewIds.calculateButton)).getText().toString());
        // The ticked ids are sent in id order.
        assertEquals(Arrays.asList(1, 3), calculate(list).getIntegerArrayListExtra("_entities"));
    }

    @Test
    public void laterFactSheetLinkReplacesTheEntity() {
        ActivityController<FactsheetActivity> controller =
                Robolectric.buildActivity(FactsheetActivity.class, factSheetLink("alpha.html")).setup();
        idle();
        FactsheetActivity sheet = controller.get();
        // newIntent hands the second link to the same instance, so sheet still refers to the live
        // screen.
        controller.newIntent(factSheetLink("gamma.html"));
        idle();

        assertEquals("Gamma", sheet.getActionBar().getTitle().toString());
        List<String> shown = texts(root(sheet));
        assertTrue(shown.contains("Common gamma"));
        // The earlier entity's text is gone from the page.
        assertFalse(shown.contains("White alpha"));
    }
}
