package com.mivorio.dev461232.app455419;

import android.app.Activity;

/** Keeps the one interstitial helper and asks for an ad once for each screen opened. */
final class InterstitialUtils
{
	static AdMobInterstitialHelper helper;
	private static boolean adRequested;

	static void show(Activity activity, Runnable action)
	{
		if (helper == null)
			helper = new AdMobInterstitialHelper(activity.getApplicationContext());
		adRequested = false;
		if (helper.enabled && helper.isReadyFor(activity))
			helper.show(action);
		else
			action.run();
	}

	/** asks for the next ad */
	static void onInterstitialHandled()
	{
		if (helper != null && !adRequested)
		{
			adRequested = true;
			helper.loadAd();
		}
	}
}
