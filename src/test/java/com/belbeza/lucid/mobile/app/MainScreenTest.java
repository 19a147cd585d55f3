/*
 * Drives MainActivity under Robolectric on the sample key and checks what the user sees. It covers
 * state selection, deleting a history session only after confirmation, Find best and Restart from
 * the drawer, and taps on the Remaining page. Every test starts with openMain, which makes Rx io
 * work synchronous and opens the activity. After each interaction, idle drains the worker loopers
 * and the main looper, so posted key tasks and their main-thread results finish before the asserts
 * run.
 */
package com.belbeza.lucid.mobile.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static util.ViewTexts.clickRow;
import static util.ViewTexts.findText;

import android.content.Intent;
import android.os.Looper;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belbeza.lucid.mobile.app.ui.HistoryActivity;
import com.belbeza.lucid.mobile.app.ui.MainActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.resources.AppContextHolder;
import app.resources.ViewIds;
import util.HistoryFiles;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The main screen on the sample key, opened as the start-up screens open it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Runs after every test, so the trampoline scheduler set in openMain does not leak into other
     * tests.
     */
    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    static MainActivity openMain() {
        // The presenters' queries run at once instead of on Rx's io threads.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("_init_on_start", true).putExtra("_welcome_on_start", false).putExtra("_on_start", true);
        // setup drives the activity through create, start, resume and visible; idle then lets work
        // posted during start-up finish before a test reads the views.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return main;
    }

    /**
     * Each round idles every non-main looper, such as the key-tasks HandlerThread, and then the
     * main looper. A result posted back to main, and any work it posts in turn, therefore runs;
     * three rounds settle chains of that length.
     */
    static void idle() {
        for (int i = 0; i < 3; i++) {
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                if (looper != Looper.getMainLooper()) {
                    shadowOf(looper).idle();
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The texts of the visible TextViews under the view, the pager's hidden pages included. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Only the TextView's own visibility is checked, not its parents', so texts on off-screen
        // pager pages still count.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * The remaining ids come as a Collection with no set order, so they are sorted before
     * comparing with a list.
     */
    static List<Integer> sorted(java.util.Collection<Integer> ids) {
        List<Integer> list = new ArrayList<>(ids);
        java.util.Collections.sort(list);
        return list;
    }

    @Test
    public void selectAStateOnTheAvailablePage() {
        MainActivity main = openMain();
        View pages = main.findViewById(ViewIds.VIEW_PAGER);
        // Gamma and Delta are seen here first, so their absence after the selection shows they
        // were filtered out.
        assertTrue(texts(pages).containsAll(Arrays.asList("Flower", "Leaf", "Bark", "Gamma", "Delta")));

        // Each tap may post key work or change the page, so idle runs before the next row is
        // looked for.
        clickRow(pages, "Flower");
        idle();
        clickRow(pages, "colour");
        idle();
        findText(pages, "red").performClick();
        idle();

        List<String> shown = texts(pages);
        assertTrue(shown.containsAll(Arrays.asList("Alpha alba", "Alpha beta")));
        assertFalse(shown.contains("Gamma"));
        assertFalse(shown.contains("Delta"));
        // The session itself, not only the view, must hold exactly ids 1 and 2 after red is
        // selected.
        assertEquals(Arrays.asList(1, 2), sorted(AppContextHolder.get().getSession().getRemainingIds()));
    }

    @Test
    public void deleteASavedSessionOnlyOnceConfirmed() {
        MainActivity main = openMain();
        String prefix = AppContextHolder.get().getCurrentKeyInfo().getName() + "_";
        // Two saved sessions carrying the key-name prefix, so the history list has entries to
        // delete.
        HistoryFiles.writeHistory(prefix + "first", AppContextHolder.get().getKeyMatcher().saveSession());
        HistoryFiles.writeHistory(prefix + "second", AppContextHolder.get().getKeyMatcher().saveSession());
        tapDrawer(main, "History");
        // The drawer tap only records the intent; building HistoryActivity from it is what opens
        // the screen here.
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Reaches the list by position, as the second child of the activity's root layout; a
        // layout change that moves it breaks this lookup.
        ListView list = (ListView) ((ViewGroup) ((ViewGroup) history.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);

        // Negative comes first: cancelling must leave both entries. Confirming then deletes the
        // row at position 0, leaving only first.
        for (int button : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
            idle();
            ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
            idle();
            List<String> names = new ArrayList<>();
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                names.add((String) list.getAdapter().getItem(i));
            }
            // Entries are listed second before first, so position 0 holds the second session.
            assertEquals(button == DialogInterface.BUTTON_NEGATIVE
                    ? Arrays.asList(prefix + "second", prefix + "first") : Arrays.asList(prefix + "first"), names);
        }
    }

    @Test
    public void findBestFromTheDrawer() {
        MainActivity main = openMain();
        ListView drawer = main.findViewById(ViewIds.DRAWER_LIST);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            // Each drawer row is rendered through the adapter and its texts joined, since one row
            // can hold several TextViews.
            rows.add(String.join(" ", texts(drawer.getAdapter().getView(i, null, drawer))));
        }
        assertTrue(rows.containsAll(Arrays.asList("Find best feature", "Prune features")));

        int findBest = rows.indexOf("Find best feature");
        drawer.performItemClick(drawer.getAdapter().getView(findBest, null, drawer), findBest, findBest);
        idle();
        // Find best opens a dialog, and its positive button must be pressed before any result
        // appears.
        android.app.AlertDialog prompt = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // Success is judged loosely: any text in the content area that contains colour.
        assertTrue(texts(main.findViewById(ViewIds.CONTENT)).stream().anyMatch(t -> t.contains("colour")));
    }

    /** Taps this row of the drawer. */
    public static void tapDrawer(MainActivity main, String row) {
        ListView drawer = main.findViewById(ViewIds.DRAWER_LIST);
        // Finds the row by its text, so callers need not know drawer positions.
        shadowOf(drawer).performItemClick(shadowOf(drawer).findIndexOfItemContainingText(row));
        idle();
    }

    /** Taps this row on the Remaining page. */
    private static void tapRemaining(MainActivity main, String row) {
        // Switches the bottom navigation to Remaining first, so the pager shows that page before
        // the row is tapped.
        clickRow(main.findViewById(ViewIds.BOTTOM_NAVIGATION), "Remaining");
        idle();
        clickRow(main.findViewById(ViewIds.VIEW_PAGER), row);
        idle();
    }

    @Test
    public void remainingEntityOpensItsPage() {
        MainActivity main = openMain();
        tapRemaining(main, "Gamma");

        Intent opened = shadowOf(main).getNextStartedActivity();
        // Only the class-name prefix is checked, so any ui activity whose name starts with Entity
        // passes.
        assertTrue(opened.getComponent().getClassName().startsWith("com.belbeza.lucid.mobile.app.ui.Entity"));
        // Gamma must arrive as item 3; -1 would mean the extra was missing.
        assertEquals(3, opened.getIntExtra("_item_id", -1));
    }

    @Test
    public void aGroupRowOnTheRemainingPageAnswersATap() {
        tapRemaining(openMain(), "Alpha group");

        // A group row answers with this dialog message rather than an entity page.
        assertEquals("Alpha group does not have a fact sheet",
                shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    @Test
    public void restartFromAnotherPageKeepsItsSnackbar() {
        MainActivity main = openMain();
        // Opens Remaining first, so the restart happens while a page other than the start page is
        // shown.
        clickRow(main.findViewById(ViewIds.BOTTOM_NAVIGATION), "Remaining");
        idle();

        tapDrawer(main, "Restart key");
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming starts the restart; idle lets the posted work and its result finish before
        // the snackbar is looked for.
        idle();

        // The snackbar's text is found among the content's TextViews; 5 is the remaining count
        // after a restart on the sample key.
        assertTrue(texts(main.findViewById(android.R.id.content)).contains("Key restarted: 5 remaining"));
    }
}
