/*
 * Handles a change to the analytics checkbox. Turning it off logs a "Disabled in Prefs" event and
 * dispatches stored hits, turning it on logs "Enabled in Prefs", and the change is always
 * accepted.
 */
package com.mivorio.dev461232.app455419;

import android.preference.Preference;

import com.google.analytics.tracking.android.GAServiceManager;

final class AltTrackerPrefListener implements Preference.OnPreferenceChangeListener
{
	AltTrackerPrefListener()
	{
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue)
	{
		// newValue must be a Boolean, because the cast throws on any other type and unboxing
		// throws on null.
		boolean optOut = !(Boolean) newValue;
		if (optOut)
		{
			AnalyticsManager.trackEvent("Analytics", "Disabled in Prefs");
			GAServiceManager.getInstance().dispatchLocalHits();
		}
		// reading the field makes sure the registry class is loaded
		Object registry = TrackerRegistry.instance;
		if (!optOut)
			AnalyticsManager.trackEvent("Analytics", "Enabled in Prefs");
		return true;
	}
};
