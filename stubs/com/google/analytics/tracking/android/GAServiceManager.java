package com.google.analytics.tracking.android;

/** Stand-in for Google Analytics v3's GAServiceManager. */
public final class GAServiceManager {
    private static final GAServiceManager INSTANCE = new GAServiceManager();

    private GAServiceManager() {}

    public static GAServiceManager getInstance() {
        return INSTANCE;
    }

    /** the pending hits leave (here they are forgotten) */
    public void dispatchLocalHits() {
        Tracker.hits.clear();
    }
}
