/*
 * Copies the analytics checkbox's new value into GoogleAnalytics' app-wide opt-out, inverted
 * because a ticked box means enabled, and always accepts the change.
 */
package com.mivorio.dev461232.app455419;

import android.preference.Preference;

import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.google.analytics.tracking.android.GoogleAnalytics;

final class AnalyticsOptOutListener implements Preference.OnPreferenceChangeListener
{
	/**
	 * Used only as the Context for GoogleAnalytics.getInstance.
	 */
	final SherlockPreferenceActivity activity;
	
	AnalyticsOptOutListener(SherlockPreferenceActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue)
	{
		boolean optOut = !(Boolean) newValue;
		GoogleAnalytics.getInstance(activity).setAppOptOut(optOut);
		return true;
	}
};
