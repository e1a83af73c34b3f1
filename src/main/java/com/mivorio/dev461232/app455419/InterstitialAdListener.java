/*
 * Relays AdMob interstitial callbacks to its helper. A load is recorded as "Received" or "Failed",
 * and closing or failing clears the helper's pendingAction before the helper's own handler runs.
 */
package com.mivorio.dev461232.app455419;

import com.google.android.gms.ads.AdListener;

final class InterstitialAdListener extends AdListener
{
	final AdMobInterstitialHelper helper;
	
	InterstitialAdListener(AdMobInterstitialHelper helper)
	{
		this.helper = helper;
	}

	@Override
	public void onAdClosed()
	{
		helper.pendingAction = null;
		// Closing also clears the static context shared through InterstitialHelperBase.
		InterstitialHelperBase.context = null;
		helper.onAdClosed();
	}

	@Override
	public void onAdFailedToLoad(int error)
	{
		helper.recordStatus("Failed");
		helper.pendingAction = null;
		helper.onAdFailed();
	}

	@Override
	public void onAdLoaded()
	{
		helper.recordStatus("Received");
	}
}
