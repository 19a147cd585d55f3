/*
 * Subclass of Event that only forwards a type and optional data to Event.
 */
package events;

/**
 * An event posted by the key engine.
 */
public class AppEvent extends Event {

    public AppEvent(String type) {
        super(type);
    }

    public AppEvent(String type, Object data) {
        super(type, data);
    }
}
