package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Google Analytics v3's MapBuilder, under the shrunk name the app calls (av). */
public final class av {
    private final Map<String, String> hit = new HashMap<String, String>();

    private av(String type) {
        hit.put("&t", type);
    }

    /** an event */
    public static av a(String category, String action, String label, Long value) {
        av builder = new av("event");
        builder.hit.put("&ec", category);
        builder.hit.put("&ea", action);
        builder.hit.put("&el", label);
        builder.hit.put("&ev", value == null ? null : value.toString());
        return builder;
    }

    /** an app view */
    public static av b() {
        return new av("appview");
    }

    /** build */
    public Map<String, String> a() {
        return new HashMap<String, String>(hit);
    }
}
