/*
 * Immutable pair of a type string and an optional data object. getData and getPayload return the
 * same field, and the one-argument constructor leaves data null.
 */
package events;

/**
 * Something that happened, posted on the EventBus under its type. The data rides along as the
 * payload.
 */
public class Event {

    private final String type;
    private final Object data;

    public Event(String type) {
        this(type, null);
    }

    public Event(String type, Object data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public Object getPayload() {
        return data;
    }

    @Override
    public String toString() {
        return "Event{" + type + ", " + data + "}";
    }
}
