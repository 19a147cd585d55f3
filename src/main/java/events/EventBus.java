/*
 * Process-wide singleton that keeps a listener list for each event type in a HashMap guarded by
 * the bus's own lock. post checks the suspension count and copies the listeners under that lock,
 * then hands delivery to a Handler on the main looper. Listener code therefore always runs on the
 * main thread, after post has returned.
 */
package events;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Posts events from any thread and delivers them on the main looper to the listeners of their
 * type. Between begin() and end() (they nest) posted events are dropped: a session replay calls
 * the public select methods, and the replay posts one event of its own afterwards.
 */
public final class EventBus {

    private static final EventBus INSTANCE = new EventBus();

    private final Map<String, List<EventListener>> listeners = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int suspended = 0;

    private EventBus() {
    }

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public synchronized void subscribe(String type, EventListener listener) {
        List<EventListener> list = listeners.get(type);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(type, list);
        }
        // A listener subscribed twice to one type is kept once and called once per event.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void register(String type, EventListener listener) {
        subscribe(type, listener);
    }

    /** Removes the listener from every type. */
    public synchronized void unsubscribe(EventListener listener) {
        for (List<EventListener> list : listeners.values()) {
            // Emptied lists stay in the map, so post still finds the type and queues a delivery
            // that reaches no listener.
            list.remove(listener);
        }
    }

    public void unregister(EventListener listener) {
        unsubscribe(listener);
    }

    public synchronized void begin() {
        suspended++;
    }

    public synchronized void end() {
        // An end() without a matching begin() is ignored, so the count never goes negative.
        if (suspended > 0) {
            suspended--;
        }
    }

    public void post(final Event event) {
        final List<EventListener> targets;
        synchronized (this) {
            if (suspended > 0 || !listeners.containsKey(event.getType())) {
                return;
            }
            // Because of the copy, subscribe and unsubscribe can run while this delivery is queued
            // without changing it.
            targets = new ArrayList<>(listeners.get(event.getType()));
        }
        mainHandler.post(() -> {
            for (EventListener listener : targets) {
                listener.onEvent(event.getType(), event);
            }
        });
    }
}
