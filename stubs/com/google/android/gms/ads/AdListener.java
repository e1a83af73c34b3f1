package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK's AdListener: the callbacks an InterstitialAd reports to. */
public abstract class AdListener {
    public void onAdClosed() {}

    public void onAdFailedToLoad(int errorCode) {}

    public void onAdLoaded() {}
}
