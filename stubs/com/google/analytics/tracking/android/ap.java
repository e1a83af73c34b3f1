package com.google.analytics.tracking.android;

import android.content.Context;

/** Stand-in for Google Analytics v3's GoogleAnalytics, under the shrunk name the app calls (ap). */
public final class ap {
    private static final ap INSTANCE = new ap();
    static boolean optedOut;

    private ap() {}

    public static ap a(Context context) {
        return INSTANCE;
    }

    /** opt out: while set, sent hits are dropped */
    public void b(boolean optOut) {
        optedOut = optOut;
    }
}
