package com.google.analytics.tracking.android;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Analytics v3's Tracker, under the shrunk name the app calls (bi). The app also
 * calls EasyTracker's a() and a(Activity) on what p.a(Context) returns, so they stand here. Hits are
 * kept in memory instead of being sent to Google, and are dropped while the app is opted out (ap).
 */
public class bi {
    /** the hits sent and not yet dispatched (w) */
    public static final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();
    private final Map<String, String> fields = new HashMap<String, String>();
    private boolean sessionStart;

    /** set: the field goes with every later hit */
    public void a(String key, String value) {
        fields.put(key, value);
    }

    /** send */
    public void a(Map<String, String> hit) {
        if (ap.optedOut) {
            return;
        }
        Map<String, String> sent = new HashMap<String, String>(fields);
        sent.putAll(hit);
        if (sessionStart) {
            sent.put("&sc", "start");
            sessionStart = false;
        }
        hits.add(sent);
    }

    /** EasyTracker's activity start: the next hit starts a session */
    public void a() {
        sessionStart = true;
    }

    /** EasyTracker's app view, named after the activity */
    public void a(Activity activity) {
        a("&cd", activity.getClass().getCanonicalName());
        a(av.b().a());
    }
}
