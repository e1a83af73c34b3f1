package com.google.analytics.tracking.android;

import android.content.Context;

/** Stand-in for Google Analytics v3's EasyTracker.getInstance, under the shrunk name the app calls (p). */
public final class p {
    private static final bi TRACKER = new bi();

    private p() {}

    /** the one tracker */
    public static bi a(Context context) {
        return TRACKER;
    }
}
