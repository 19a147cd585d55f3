package app.eventlog;

import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;

/**
 * Has no setters. value is null when the two-argument constructor is used.
 */
public class EventItem implements Serializable
{
	private byte eventType;
	private int itemId;
	private String value;

	/**
	 * Constructor
	 * @param eventType the event type
	 * @param itemId the item ID
	 * @param value the value
	 */
	public EventItem(byte eventType, int itemId, String value)
	{
		// Delegates so that eventType and itemId are set in one place only.
		this(eventType,itemId);
		this.value = value;
	}

	/**
	 * Alternate constructor
	 * @param eventType the event type
	 * @param itemId the item ID
	 */
	public EventItem(byte eventType, int itemId) {
		// The copy constructor also routes through here and copies the value reference, not a
		// clone.
		this.eventType = eventType;
		this.itemId = itemId;
	}

	/**
	 * Copy constructor
	 * @param ei the event item
	 */
	public EventItem(EventItem ei) { this(ei.getEventType(),ei.getItemId(),ei.getValue()); }

	public byte getEventType()
	{
		return eventType;
	}

	public int getItemId()
	{
		return itemId;
	}

	public String getValue()
	{
		return value;
	}

	@Override
	public String toString()
	{
		return new ToStringBuilder(this)
			.append("eventType", eventType)
			.append("itemId", itemId)
			.append("value", value)
			.toString();
	}
}
