/*
 * Receiver that EventBus calls on the main thread for each event.
 */
package events;

public interface EventListener {
    void onEvent(String type, Event event);
}
