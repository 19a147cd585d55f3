/*
 * Holds an ordered list of EventItem entries together with a time, a name and a key version, each
 * of which can be set and read back.
 */
package app.eventlog;

import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EventLog implements Serializable
{
	private List<EventItem> events = new ArrayList<EventItem>();
	/**
	 * time and keyVersion stay -1, and name stays null, until a setter is called.
	 */
	private long time = -1;
	private String name = null;
	private int keyVersion = -1;

	public EventLog() { }

	public void addEvent(EventItem event)
	{
		// A null list is recreated here, so adding succeeds even if events was left null.
		if( events == null )
			events = new ArrayList<EventItem>();

		events.add(event);
	}

	public List<EventItem> getEvents()
	{
		// Returns the live list, so changes made by the caller alter this log.
		return events;
	}

	public int getKeyVersion()
	{
		return keyVersion;
	}

	public String getName()
	{
		return name;
	}

	public long getTime()
	{
		return time;
	}

	public void setKeyVersion(int keyVersion) {
		this.keyVersion = keyVersion;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTime(long time)
	{
		this.time = time;
	}

	@Override
	public String toString()
	{
		return new ToStringBuilder(this)
			.append("time", time)
			.append("name", name)
			.append("keyVersion", keyVersion)
			.append("events", events)
			.toString();
	}
}
