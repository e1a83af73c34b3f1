package com.google.analytics.tracking.android;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Analytics v3's Tracker. The app also starts a session and reports an activity
 * (EasyTracker's part) on what EasyTracker.getInstance(Context) returns, so those stand here. Hits are
 * kept in memory instead of being sent to Google, and are dropped while the app is opted out.
 */
public class Tracker {
    /** the hits sent and not yet dispatched */
    public static final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();
    private final Map<String, String> fields = new HashMap<String, String>();
    private boolean sessionStart;

    /** the field goes with every later hit */
    public void set(String key, String value) {
        fields.put(key, value);
    }

    public void send(Map<String, String> hit) {
        if (GoogleAnalytics.optedOut) {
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

    /** the next hit starts a session */
    public void startSession() {
        sessionStart = true;
    }

    /** an app view, named after the activity */
    public void activityStart(Activity activity) {
        set("&cd", activity.getClass().getCanonicalName());
        send(MapBuilder.createAppView().build());
    }
}
