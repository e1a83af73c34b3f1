package com.google.analytics.tracking.android;

/** Stand-in for Google Analytics v3's GAServiceManager, under the shrunk name the app calls (w). */
public final class w {
    private static final w INSTANCE = new w();

    private w() {}

    public static w a() {
        return INSTANCE;
    }

    /** dispatch: the pending hits leave (here they are forgotten) */
    public void c() {
        bi.hits.clear();
    }
}
