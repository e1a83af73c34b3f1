/*
 * Applies the analytics checkbox to AnalyticsTracker. On disable, the event is logged and hits
 * dispatched before setOptedOut(true). On enable, the event is logged only after
 * setOptedOut(false). Every change is accepted.
 */
package com.mivorio.dev461232.app455419;

import android.preference.Preference;

import com.google.analytics.tracking.android.GAServiceManager;

final class TrackerPrefListener implements Preference.OnPreferenceChangeListener
{
	TrackerPrefListener()
	{
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue)
	{
		// A non-Boolean value makes this cast throw, and a null makes unboxing throw.
		boolean optOut = !(Boolean) newValue;
		if (optOut)
		{
			AnalyticsManager.trackEvent("Analytics", "Disabled in Prefs");
			GAServiceManager.getInstance().dispatchLocalHits();
		}
		AnalyticsTracker.getInstance().setOptedOut(optOut);
		if (!optOut)
			AnalyticsManager.trackEvent("Analytics", "Enabled in Prefs");
		return true;
	}
};
