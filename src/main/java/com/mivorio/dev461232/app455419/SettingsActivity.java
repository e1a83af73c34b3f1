/*
 * A preference screen whose analytics preferences are bound in onCreate after super, and which
 * reports itself as the "Settings" screen every time onStart runs.
 */
package com.mivorio.dev461232.app455419;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockPreferenceActivity;

/** The settings screen: the analytics opt-out. */
public class SettingsActivity extends SherlockPreferenceActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		AnalyticsManager.bindAnalyticsPrefs(this);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		AnalyticsManager.onActivityStart(this);
		AnalyticsManager.trackScreen(this, "Settings");
	}
}
