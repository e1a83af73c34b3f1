/*
 * Wraps one InterstitialAd whose listener receives this helper; loadAd asks for an ad, while
 * isLoaded and tryShow let InterstitialHelperBase show it, with getRunTiming fixing when the
 * waiting action runs.
 */
package com.mivorio.dev461232.app455419;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/** The interstitial ad that stands before a screen: the screen opens when the ad closes or fails. */
final class AdMobInterstitialHelper extends InterstitialHelperBase
{
	Runnable pendingAction;
	private final InterstitialAd interstitial;

	AdMobInterstitialHelper(Context context)
	{
		interstitial = new InterstitialAd(context);
		interstitial.setAdListener(new InterstitialAdListener(this));
	}

	void loadAd()
	{
		interstitial.loadAd(new AdRequest.Builder().build());
	}

	void recordStatus(String status)
	{
		// Any status other than "Received", null included, is logged as a failure.
		if ("Received".equals(status))
			AnalyticsManager.logAdReceived();
		else
			AnalyticsManager.logAdFailed();
	}

	@Override
	protected RunTiming getRunTiming()
	{
		return RunTiming.RUN_ON_CLOSED_OR_FAILED;
	}

	@Override
	protected boolean isReadyFor(Activity activity)
	{
		return ActivityStateHelper.isUsable(activity);
	}

	@Override
	protected boolean isLoaded()
	{
		return interstitial.isLoaded();
	}

	@Override
	protected boolean tryShow()
	{
		// False when no ad has loaded, so nothing is shown.
		if (!isLoaded())
			return false;
		interstitial.show();
		return true;
	}
}
