package com.google.analytics.tracking.android;

import android.content.Context;

/** Stand-in for Google Analytics v3's EasyTracker.getInstance. */
public final class EasyTracker {
    private static final Tracker TRACKER = new Tracker();

    private EasyTracker() {}

    /** the one tracker */
    public static Tracker getInstance(Context context) {
        // The context is ignored here, while the real EasyTracker reads its settings through it.
        return TRACKER;
    }
}
