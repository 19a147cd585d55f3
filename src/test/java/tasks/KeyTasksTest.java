/*
 * Runs the key engine's tasks on the sample key "keydata" and checks the engine state and bus
 * events that follow. setUp subscribes the test to ten event types and takes the key matcher that
 * the assertions read. startKey loads the key, run executes one task, and idle drains the loopers
 * so the task's work, its callback and its events have all happened before anything is checked.
 * Each task's callback value goes to results, and each delivered event goes to events. Most tests
 * call startKey first and then chain run calls, so every step starts from the state the step
 * before it left.
 */
package tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import com.belbeza.lucid.mobile.core.model.NumericInputHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import app.eventlog.EventLog;
import app.keymatch.KeyMatcher;
import app.pairs.IntDoublePair;
import app.resources.AppContextHolder;
import events.Event;
import events.EventBus;
import events.EventListener;
import util.HistoryFiles;

/**
 * The key engine's jobs on the sample key, run through the app's own tasks as its screens run
 * them.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyTasksTest implements EventListener {

    /**
     * Each entry is the event type alone, or type(data) when the event carries data; for example,
     * state 111 selected shows as "state_selected((111, true))".
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Holds every task's callback value in order, including startKey's, and run never clears it;
     * enterAndClearNumericValue therefore expects seven values: one from startKey and six from its
     * runs.
     */
    private final List<Boolean> results = new ArrayList<>();
    private KeyMatcher keyMatcher;

    @Before
    public void setUp() {
        // The test listens to all ten types, so any stray event of these types would show up in an
        // exact-list assertion such as the one in loadKey.
        for (String type : Arrays.asList("init_key", "restart_key", "key_complete", "state_selected",
                "feature_selected", "entities_discarded", "entities_restored", "features_changed",
                "subsets_changed", "restore_session")) {
            EventBus.getInstance().subscribe(type, this);
        }
        keyMatcher = AppContextHolder.getInstance().getKeyMatcher();
    }

    /**
     * Data whose toString gives "(111, true)" is nested in a second pair of brackets.
     */
    @Override
    public void onEvent(String type, Event event) {
        events.add(event.getData() == null ? type : type + "(" + event.getData() + ")");
    }

    /**
     * Unlike run, this does not clear events first, so loadKey sees exactly the one init_key event
     * that loading posts.
     */
    private void startKey() {
        StartKeyTask task = new StartKeyTask(AppContextHolder.getContext());
        task.setCallback(results::add);
        task.execute(AppContextHolder.get().getKeyByName("keydata"));
        idle();
    }

    /**
     * Clears events before the task runs, so each list assertion compares only the events this one
     * task caused.
     */
    private void run(KeyTask task) {
        events.clear();
        task.setCallback(results::add);
        task.execute();
        idle();
    }

    /** Runs what the task thread holds, then what it handed to the main thread. */
    private static void idle() {
        // Background loopers are drained first so the task finishes and posts its outcome to the
        // main looper. The main looper is drained last to deliver the callback and events; drained
        // earlier, those would still be queued. Each looper is idled only once, so work that
        // main-thread code queues back onto a background looper would not run.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper != Looper.getMainLooper()) {
                shadowOf(looper).idle();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A fresh copy, so a snapshot such as before in saveAndRestoreSession stays fixed while later
     * tasks change the matcher.
     */
    private Set<Integer> remaining() {
        return new TreeSet<>(keyMatcher.getMatchedItemIds());
    }

    /**
     * With no arguments this gives the empty set, as storedKeyOptionsApplyAtKeyStart expects.
     */
    private static Set<Integer> ids(Integer... ids) {
        return new TreeSet<>(Arrays.asList(ids));
    }

    @Test
    public void loadKey() {
        startKey();

        assertEquals(Arrays.asList(true), results);
        assertEquals(Arrays.asList("init_key"), events);
        assertEquals(ids(10, 11, 12, 20, 21, 22, 24, 40), new TreeSet<>(keyMatcher.getActiveFeatureIds()));
        assertEquals(6, keyMatcher.countActiveFeatures());
        assertEquals(5, keyMatcher.countMatchedFeatures());
        assertFalse(AppContextHolder.get().canPrune());
        assertTrue(AppContextHolder.get().canFindBest());
    }

    @Test
    public void selectAndUnselectState() {
        startKey();

        run(new ToggleStateTask(111));
        // The order is discard, features changed, then the selection itself; the data 3 matches
        // the three entities 3, 4 and 5 discarded.
        assertEquals(Arrays.asList("entities_discarded(3)", "features_changed", "state_selected((111, true))"), events);
        assertEquals(ids(1, 2), remaining());
        assertEquals(ids(3, 4, 5), new TreeSet<>(keyMatcher.getDiscardedEntityIds()));
        // Selecting state 111 turns feature 30 on and feature 40 off.
        assertTrue(keyMatcher.isFeatureActive(30));
        assertFalse(keyMatcher.isFeatureActive(40));

        run(new UnselectStateTask(111));
        assertTrue(events.contains("state_selected((111, false))"));
        // After the state is unselected, the matched count returns to the 5 it had at load.
        assertEquals(5, keyMatcher.countMatchedFeatures());
    }

    @Test
    public void enterAndClearNumericValue() {
        startKey();
        run(new ToggleStateTask(111));
        // Feature 23 is only active once state 221 is chosen, which is why both toggles come
        // before the numeric selections.
        run(new ToggleStateTask(221));
        assertTrue(keyMatcher.isFeatureActive(23));

        run(new SelectFeatureTask(23, NumericInputHolder.range("1", "2")));
        assertEquals(ids(1, 2), remaining());
        // With the value above 3, only entity 2 is left, and that run posts key_complete.
        run(new SelectFeatureTask(23, NumericInputHolder.gt("3")));
        assertEquals(ids(2), remaining());
        assertTrue(events.contains("key_complete"));

        run(new UnselectFeatureTask(23));
        run(new UnselectStateTask(221));
        assertEquals(ids(1, 2), remaining());
        assertEquals(Arrays.asList(true, true, true, true, true, true, true), results);
    }

    @Test
    public void unselectStateWithItsDependentSelections() {
        startKey();
        run(new ToggleStateTask(111));
        run(new ToggleStateTask(221));
        run(new SelectFeatureTask(23, NumericInputHolder.gt("3")));

        // Dependents are cleared first, so the numeric value on feature 23 chosen under state 221
        // is gone before the state itself is unselected.
        run(new UnselectDependentsTask(221));
        assertFalse(keyMatcher.isFeatureSelected(23));
        run(new UnselectStateTask(221));
        assertFalse(keyMatcher.isStateSelected(221));
        assertEquals(ids(1, 2), remaining());
    }

    @Test
    public void restartKey() {
        startKey();
        run(new ToggleStateTask(111));

        // Restart posts only restart_key and returns the counts to those at load, with no
        // selections.
        run(new RestartTask(AppContextHolder.getContext()));
        assertEquals(Arrays.asList("restart_key"), events);
        assertEquals(5, keyMatcher.countMatchedFeatures());
        assertEquals(0, keyMatcher.countSelectedFeatures());
    }

    @Test
    public void findBest() {
        startKey();
        List<List<IntDoublePair>> found = new ArrayList<>();
        // The callback gets the whole ranked list, so the first delivered value is the answer.
        FindBestTask task = new FindBestTask(AppContextHolder.getContext());
        task.setCallback(found::add);
        task.execute();
        idle();

        List<IntDoublePair> best = found.get(0);
        assertEquals(5, best.size());
        int[] order = {11, 22, 21, 12, 24};
        // Scores rise down the list, and the tolerance of 0.001 matches the three decimal places
        // given.
        double[] scores = {3.0, 3.571, 4.0, 4.238, 4.556};
        for (int i = 0; i < order.length; i++) {
            assertEquals(order[i], (int) best.get(i).getFirst());
            assertEquals(scores[i], best.get(i).getSecond(), 0.001);
        }
    }

    @Test
    public void pruneAfterSelection() {
        startKey();
        run(new ToggleStateTask(111));
        // Pruning is off at load (see loadKey) and only becomes possible after a selection.
        assertTrue(AppContextHolder.get().canPrune());
        assertFalse(keyMatcher.isFeatureActive(40));

        run(new PruneTask(AppContextHolder.getContext()));
        assertFalse(keyMatcher.isFeatureActive(40));
        assertTrue(keyMatcher.isFeatureActive(21));
    }

    @Test
    public void differencesBetweenEntities() {
        startKey();

        // The matcher is called directly here; for all five entities it gives the same order as
        // findBest's ranking.
        assertEquals(Arrays.asList(11, 22, 21, 12, 24), keyMatcher.getDifferences(ids(1, 2, 3, 4, 5)));
        assertEquals(Arrays.asList(21, 24, 12, 11), keyMatcher.getDifferences(ids(1, 2)));
    }

    @Test
    public void chooseSubsets() {
        startKey();
        events.clear();

        // The matcher is called directly rather than through a task, but its event is only seen
        // after idle.
        keyMatcher.selectSubsets(Arrays.asList(1, 2));
        idle();
        assertEquals(Arrays.asList("subsets_changed"), events);
        assertEquals(ids(1, 2, 6), new TreeSet<>(keyMatcher.getEntityIds()));
        assertTrue(keyMatcher.isSubsetSelected(2));
    }

    @Test
    public void saveAndRestoreSession() {
        startKey();
        run(new ToggleStateTask(111));
        run(new ToggleStateTask(221));
        run(new SelectFeatureTask(23, NumericInputHolder.gt("3")));
        Set<Integer> before = remaining();

        // writeHistory returns true when the session is stored under the name "walk"; the restart
        // below proves that the restore, not leftover state, brings back the selections.
        assertTrue(HistoryFiles.writeHistory("walk", keyMatcher.saveSession()));
        run(new RestartTask(AppContextHolder.getContext()));
        assertEquals(5, keyMatcher.countMatchedFeatures());

        events.clear();
        keyMatcher.restoreSession(HistoryFiles.readHistory("walk"));
        idle();
        // Only restore_session arrives, none of the replayed selections' own events.
        assertEquals(Arrays.asList("restore_session"), events);
        assertEquals(before, remaining());
        // Confirms the snapshot was really narrowed, so the equality above is not just the full
        // set matching itself.
        assertEquals(ids(2), before);
        assertTrue(keyMatcher.isFeatureSelected(23));
    }

    @Test
    public void storedKeyOptionsApplyAtKeyStart() {
        // commit writes synchronously, so the options are stored before startKey reads them.
        PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getContext()).edit()
                .putBoolean("key_allow_misints", false).putInt("key_matching_type", 1).commit();
        startKey();
        assertFalse(keyMatcher.isAllowMisints());
        assertEquals(1, keyMatcher.getMatchingType());

        // With these options, state 113 discards all five entities, and none are left.
        run(new ToggleStateTask(113));
        assertEquals(ids(), remaining());
        assertTrue(events.contains("entities_discarded(5)"));
    }

    @Test
    public void aSavedSessionSerializes() throws Exception {
        startKey();
        run(new ToggleStateTask(111));

        // This is a Java serialization round trip, so the saved EventLog and the events inside it
        // must be serializable.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(keyMatcher.saveSession());
        }
        EventLog log = (EventLog) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        // The count is compared against a second saveSession call, which also shows that saving
        // does not change the log's size.
        assertEquals(keyMatcher.saveSession().getEvents().size(), log.getEvents().size());
        assertFalse(log.getEvents().isEmpty());
    }
}
