/*
 * Routes the app's analytics calls to up to three back ends, each switched on by one of the static
 * flags at the bottom: EasyTracker-based Google Analytics, AnalyticsTracker, and a path that only
 * reads TrackerRegistry.instance. initialize stores the context that sendEvent and trackAdCustom
 * depend on. The user's choice lives under "enable_analytics" in the default shared preferences.
 * syncOptOut copies that choice into GoogleAnalytics, and bindAnalyticsPrefs adds the checkbox
 * screen and its listener. trackEvent sends one event to every enabled back end.
 */
package com.mivorio.dev461232.app455419;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;

import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

public final class AnalyticsManager
{
	private static final String KEY_ANALYTICS_ENABLED = "enable_analytics";
	/**
	 * Null until initialize runs, and sendEvent and trackAdCustom do nothing while it is null.
	 */
	private static Context appContext;
	
	static void initialize(Context context)
	{
		appContext = context;
		if (trackerEnabled)
			AnalyticsTracker.getInstance().initialize(context);
		if (legacyTrackerEnabled)
		{
			// reading the field makes sure the registry class is loaded
			Object registry = TrackerRegistry.instance;
		}
	}

	static void onActivityStart(Activity activity)
	{
		if (analyticsEnabled)
			EasyTracker.getInstance(activity).startSession();
		if (trackerEnabled)
			AnalyticsTracker.getInstance().flush();
		if (legacyTrackerEnabled)
		{
			// reading the field makes sure the registry class is loaded
			Object registry = TrackerRegistry.instance;
		}
	}
	
	/**
	 * The EasyTracker path ignores viewName because activityStart reports the activity itself, so
	 * only AnalyticsTracker receives the name.
	 */
	static void trackScreen(Activity activity, String viewName)
	{
		if (analyticsEnabled)
			EasyTracker.getInstance(activity).activityStart(activity);
		if (trackerEnabled)
			AnalyticsTracker.getInstance().setScreen(viewName);
		if (legacyTrackerEnabled)
		{
			// reading the field makes sure the registry class is loaded
			Object registry = TrackerRegistry.instance;
		}
	}
	
	static void sendEvent(String category, String action, String label)
	{
		if (analyticsEnabled && appContext != null)
		{
			// The event value is passed as null, and label may also be null, as trackEvent passes
			// it.
			EasyTracker.getInstance(appContext).send(MapBuilder.createEvent(category, action, label, null).build());
		}
	}

	static void trackAdCustom(String custom)
	{
		if (analyticsEnabled && appContext != null)
		{
			Tracker tracker = EasyTracker.getInstance(appContext);
			// "&cd" is the screen-name field, so this app view is reported under custom. The value
			// stays set on the shared tracker, so later hits from it carry it too.
			tracker.set("&cd", custom);
			tracker.send(MapBuilder.createAppView().build());
		}
	}

	static boolean isAnalyticsActive()
	{
		// True if any back end is enabled, so with the flag values below it returns true.
		return (analyticsEnabled || trackerEnabled || legacyTrackerEnabled);
	}
	
	/**
	 * Defaults to true when the key was never written, so users count as opted in until they
	 * untick the box. A null context yields false.
	 */
	static boolean isAnalyticsOptedIn(Context context)
	{
		if (context != null)
		{
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context); 
			if (prefs != null)
				return prefs.getBoolean(KEY_ANALYTICS_ENABLED, true);
		}
		return false;
	}
	
	static void setAnalyticsEnabledPref(Context context, boolean enabled)
	{
		if (context == null) return;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context); 
		if (prefs == null) return;
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(KEY_ANALYTICS_ENABLED, enabled);
		// commit writes the value synchronously before returning, and a null context or null
		// preferences leaves the stored value unchanged.
		editor.commit();
	}
	
	static void syncOptOut(Context context)
	{
		if (isAnalyticsActive())
		{
			boolean optIn = isAnalyticsOptedIn(context);
			// The stored value means "enabled", so it is inverted for setAppOptOut.
			GoogleAnalytics.getInstance(context).setAppOptOut(!optIn);
		}
	}
	
	static void bindAnalyticsPrefs(SherlockPreferenceActivity activity)
	{
		if (isAnalyticsActive())
		{
			activity.addPreferencesFromResource(R.xml.analytics_prefs);
			
			// The checkbox in analytics_prefs must use the same key, or findPreference returns
			// null and no listener is attached.
			final CheckBoxPreference optoutPref = (CheckBoxPreference) activity.findPreference(KEY_ANALYTICS_ENABLED);
			if (optoutPref != null)
			{
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity); 
				if (prefs != null)
				{
					// A preference keeps only one change listener, so the later calls replace this
					// one when trackerEnabled or legacyTrackerEnabled is true. With the flags
					// below, this listener is the one that stays.
					optoutPref.setOnPreferenceChangeListener(new AnalyticsOptOutListener(activity));
					
					if (trackerEnabled)
					{
						optoutPref.setOnPreferenceChangeListener(new TrackerPrefListener());
					}
					else if (legacyTrackerEnabled)
						optoutPref.setOnPreferenceChangeListener(new AltTrackerPrefListener());
				}
			}
		}
	}

	static void dispatchPending()
	{
		if (legacyTrackerEnabled)
		{
			// reading the field makes sure the registry class is loaded
			Object registry = TrackerRegistry.instance;
		}
	}

	static void logAdEvent(String adNetwork, String event)
	{
		// Both nulls are passed through as the event's remaining arguments, and nothing is sent
		// while AnalyticsTracker reports itself disabled.
		if (trackerEnabled && !AnalyticsTracker.getInstance().isDisabled())
			AnalyticsTracker.getInstance().sendEvent(adNetwork, event, null,  null);
	}

	/**
	 * Order is EasyTracker first, then AnalyticsTracker, then the registry path, and each step
	 * checks its own flag.
	 */
	static void trackEvent(String category, String action)
	{
		sendEvent(category, action, null);
		logAdEvent(category, action);
		dispatchPending();
	}
	
	static void logAdReceived()
	{
		trackEvent("AdMob", "Received");
	}

	static void logAdFailed()
	{
		trackEvent("AdMob", "Failed (Nothing Received)");
	}

	static void logAdClicked()
	{
		trackEvent("AdMob", "Clicked");
	}

	/**
	 * No method in this class assigns these flags, so with these values only the EasyTracker path
	 * runs.
	 */
	private static boolean analyticsEnabled = true;
	private static boolean trackerEnabled = false;
	private static boolean legacyTrackerEnabled = false;
}
