package com.google.analytics.tracking.android;

import android.content.Context;

/** Stand-in for Google Analytics v3's GoogleAnalytics. */
public final class GoogleAnalytics {
    private static final GoogleAnalytics INSTANCE = new GoogleAnalytics();
    static boolean optedOut;

    private GoogleAnalytics() {}

    public static GoogleAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    /** while set, sent hits are dropped */
    public void setAppOptOut(boolean optOut) {
        optedOut = optOut;
    }
}
