/*
 * Checks rules the key engine and its helpers depend on, each test standing alone. These cover the
 * numeric value text round trip and the event bus dropping posts between nested begin/end calls.
 * They also cover a missing history file, the numeric dialog's keyboard, names and links read from
 * the key database, drawable-to-bitmap conversion, and exact name matching in the submissions
 * media table.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.text.InputType;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.belbeza.lucid.mobile.app.views.submissions.model.Media;
import com.belbeza.lucid.mobile.core.model.NumericInputHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

import app.intent.NumericInputDialog;
import app.resources.AppContextHolder;
import app.resources.ViewIds;
import app.submissions.dao.MediaDao;
import app.submissions2.SubmissionsStorage;
import app.util.EntityLinks;
import app.util.EntityNames;
import app.util.FactSheetLookup;
import app.util.ResourceUtils;
import events.AppEvent;
import events.EventBus;
import events.EventListener;

/**
 * Rules that the key engine's jobs rest on: a saved session replays numeric values from their
 * text, and a replay's own events are dropped; and those of the helpers around it: dialogs, the
 * key's names and links, stored media.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineRulesTest {

    @Test
    public void numericValuesReplayFromTheirText() {
        for (NumericInputHolder value : Arrays.asList(NumericInputHolder.lt("5"), NumericInputHolder.lte("5"),
                NumericInputHolder.gt("0.5"), NumericInputHolder.gte("5"), NumericInputHolder.range("2", "5.5"),
                NumericInputHolder.eq("5"))) {
            // Each form, including decimals and a range, must parse back from its toString to an
            // equal value.
            assertEquals(value, NumericInputParser.parseInput(value.toString()));
        }
    }

    @Test
    public void eventsPostedDuringAReplayAreDropped() {
        List<String> seen = new ArrayList<>();
        EventListener listener = (type, event) -> seen.add(type);
        EventBus bus = EventBus.getInstance();
        bus.subscribe("state_selected", listener);

        // Two begin calls need two end calls: the post after the first end is still dropped. Only
        // the post with data 1, made after the second end, reaches the listener once the main
        // looper runs.
        bus.begin();
        bus.begin();
        bus.post(new AppEvent("state_selected"));
        bus.end();
        bus.post(new AppEvent("state_selected"));
        bus.end();
        bus.post(new AppEvent("state_selected", 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("state_selected"), seen);

        // After unsubscribing, nothing more is delivered, so the count stays at 1.
        bus.unsubscribe(listener);
        bus.post(new AppEvent("state_selected"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, seen.size());
    }

    @Test
    public void missingHistoryReadsAsNothing() {
        // A name that was never written gives null rather than an exception.
        assertNull(HistoryFiles.readHistory("never-saved"));
    }

    @Test
    public void numericInputKeepsItsNumberKeyboard() {
        // The default key is loaded first so the dialog can be built for feature 23.
        AppContextHolder.get().initDefaultKey();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NumericInputDialog dialog = NumericInputDialog.newInstance(23);
        dialog.show(host.getSupportFragmentManager(), "numeric");
        shadowOf(Looper.getMainLooper()).idle();

        EditText input = dialog.getDialog().findViewById(ViewIds.dialog_input);
        // The masked class bits must be the number class, and the no-suggestions flag must be set
        // too.
        assertEquals(InputType.TYPE_CLASS_NUMBER, input.getInputType() & InputType.TYPE_MASK_CLASS);
        assertTrue((input.getInputType() & InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS) != 0);
    }

    @Test
    public void namesAndLinksOfTheKey() {
        AppContextHolder.get().initDefaultKey();
        assertFalse(FactSheetLookup.hasEntityFactSheet(99));

        // a key whose top groups have group id 0, and whose entity has a link before its description
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                AppContextHolder.getContext().getDatabasePath("keydata.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // The rows are changed in keydata.db itself; the expected display name of feature 21 still
        // includes its group part after the top groups' id becomes 0.
        db.execSQL("UPDATE feature SET group_id = 0 WHERE group_id = -1");
        db.execSQL("INSERT INTO entity_link VALUES (4, 3, 'description', 'About gamma', 'gamma.html')");
        db.close();
        assertEquals("Leaf > shape", EntityNames.getFeatureDisplayName(21));
        assertTrue(EntityLinks.hasDescriptionLink(3));
    }

    @Test
    public void aDrawableWithoutSizeGivesABitmap() {
        // A colour resource has no intrinsic size, and the helper still returns a bitmap 1 pixel
        // wide.
        assertEquals(1, ResourceUtils.getDrawableAsBitmap(android.R.color.black).getWidth());
    }

    /**
     * Only these three fields are set; the other fields keep their defaults.
     */
    private static Media media(String submission, String filename, String uid) {
        Media media = new Media();
        media.submission = submission;
        media.filename = filename;
        media.uid = uid;
        return media;
    }

    @Test
    public void mediaRowsAreFoundByTheirExactNames() throws Exception {
        // the submissions database refuses the main thread
        Executors.newSingleThreadExecutor().submit(() -> {
            MediaDao dao = new SubmissionsStorage().mediaDao;
            // The two names differ where one has an underscore, which SQL LIKE treats as a
            // single-character wildcard, so only exact matching keeps "IMG_1.jpg" from also
            // finding "IMGx1.jpg".
            dao.upsert(media("sx1", "IMGx1.jpg", "u1"));
            dao.upsert(media("s_1", "IMG_1.jpg", "u2"));
            assertEquals("u1", dao.findByFilename("IMGx1.jpg").uid);
            assertEquals("u2", dao.findByFilename("IMG_1.jpg").uid);

            // Likewise, "s_1" must not delete the rows of "sx1".
            dao.deleteBySubmission("s_1");
            assertEquals(1, dao.findBySubmission("sx1").size());
            assertTrue(dao.findBySubmission("s_1").isEmpty());
            return null;
        }).get();
    }
}
