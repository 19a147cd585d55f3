package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belbeza.lucid.mobile.core.model.NumericInputHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import events.AppEvent;
import events.EventBus;
import events.EventListener;

/**
 * Rules that the key engine's jobs rest on: a saved session replays numeric values from their
 * text, and a replay's own events are dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineRulesTest {

    @Test
    public void numericValuesReplayFromTheirText() {
        for (NumericInputHolder value : Arrays.asList(NumericInputHolder.lt("5"), NumericInputHolder.lte("5"),
                NumericInputHolder.gt("0.5"), NumericInputHolder.gte("5"), NumericInputHolder.range("2", "5.5"),
                NumericInputHolder.eq("5"))) {
            assertEquals(value, NumericInputParser.parseInput(value.toString()));
        }
    }

    @Test
    public void eventsPostedDuringAReplayAreDropped() {
        List<String> seen = new ArrayList<>();
        EventListener listener = (type, event) -> seen.add(type);
        EventBus bus = EventBus.getInstance();
        bus.subscribe("state_selected", listener);

        bus.begin();
        bus.begin();
        bus.post(new AppEvent("state_selected"));
        bus.end();
        bus.post(new AppEvent("state_selected"));
        bus.end();
        bus.post(new AppEvent("state_selected", 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("state_selected"), seen);

        bus.unsubscribe(listener);
        bus.post(new AppEvent("state_selected"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, seen.size());
    }

    @Test
    public void missingHistoryReadsAsNothing() {
        assertNull(HistoryFiles.readHistory("never-saved"));
    }
}
