/*
 * One shared tracker that queues events in memory unless opted out; initialize and flush both
 * empty the queue.
 */
package com.mivorio.dev461232.app455419;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The second tracker: keeps its events in memory until they are flushed. */
final class AnalyticsTracker
{
	private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();
	final List<String[]> events = new ArrayList<String[]>();
	String screen;
	private boolean optedOut;

	static AnalyticsTracker getInstance()
	{
		return INSTANCE;
	}

	void initialize(Context context)
	{
		events.clear();
	}

	void flush()
	{
		events.clear();
	}

	void setScreen(String screen)
	{
		this.screen = screen;
	}

	boolean isDisabled()
	{
		return optedOut;
	}

	void setOptedOut(boolean optedOut)
	{
		this.optedOut = optedOut;
	}

	void sendEvent(String category, String action, String label, Long value)
	{
		if (!optedOut)
			events.add(new String[] { category, action, label, value == null ? null : value.toString() });
	}
}
