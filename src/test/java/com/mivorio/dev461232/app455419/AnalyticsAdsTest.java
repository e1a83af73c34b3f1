/*
 * Robolectric tests of analytics and interstitial ads, reading each hit map from Tracker.hits. The
 * first test follows screen hits, with "&t" as the hit type, "&cd" as the screen name and "&sc" as
 * session control, until the user turns analytics off. The second test opens the gallery twice
 * through ActivityLauncher and drains the main looper to count ad-failure events. A private
 * InterstitialHelperBase subclass logs the order of show, the caller's action and the ad callbacks
 * for each RunTiming.
 */
package com.mivorio.dev461232.app455419;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.analytics.tracking.android.Tracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsAdsTest {
    /**
     * JUnit makes a new instance for each test, so each test starts with a freshly set-up
     * dashboard whose start hit is already recorded.
     */
    private final DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();

    /**
     * Throws if no hit has been recorded yet.
     */
    private static Map<String, String> lastHit() {
        return Tracker.hits.get(Tracker.hits.size() - 1);
    }

    @Test
    public void screensReportThemselvesUntilTheUserOptsOut() {
        assertEquals("appview", lastHit().get("&t"));
        assertEquals(DashboardActivity.class.getName(), lastHit().get("&cd"));
        assertEquals("start", lastHit().get("&sc"));

        // Row 1 is the Settings row, so the click starts SettingsActivity, which is then built
        // from the captured intent.
        dashboard.getListView().performItemClick(null, 1, 1);
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        assertEquals(SettingsActivity.class.getName(), lastHit().get("&cd"));

        settings.getListView().performItemClick(null, 0, 0); // untick "enable_analytics"
        assertFalse(PreferenceManager.getDefaultSharedPreferences(settings).getBoolean("enable_analytics", true));
        // Once the preference is false, trackEvent must add no hit, so the list size stays the
        // same.
        int sent = Tracker.hits.size();
        AnalyticsManager.trackEvent("Photo", "Viewed");
        assertEquals(sent, Tracker.hits.size());
    }

    @Test
    public void eachScreenOpenedStartsAtOnceAndLogsOneAdFailure() {
        for (int i = 0; i < 2; i++) {
            // No ad is ready, so each launch starts the activity at once instead of waiting for an
            // ad.
            ActivityLauncher.launch(dashboard, new Intent(dashboard, Gallery57366.class));
            assertEquals(Gallery57366.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        }
        // Cleared so only the hits made by queued main-thread tasks are counted.
        Tracker.hits.clear();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // At most 20 tasks are run, which keeps the loop bounded if a failure kept queuing new
        // requests.
        for (int i = 0; i < 20 && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
        assertTrue(looper.isIdle()); // a failed ad asks for no other
        // Two launches give two hits, one failure event for each screen opened.
        assertEquals(2, Tracker.hits.size());
        assertEquals("Failed (Nothing Received)", lastHit().get("&ea"));
    }

    /** a helper whose ad is shown or not: records when the action ran */
    private static final class Helper extends InterstitialHelperBase {
        final RunTiming timing;
        final boolean shown;
        final List<String> log = new ArrayList<String>();

        Helper(RunTiming timing, boolean shown) {
            this.timing = timing;
            this.shown = shown;
        }

        /**
         * Calls show, then fires the failure and close callbacks one after the other; marker words
         * between them record where the action ran, and the joined log is returned.
         */
        String run() {
            show(new Runnable() {
                @Override
                public void run() {
                    log.add("action");
                }
            });
            log.add("shown");
            onAdFailed();
            log.add("failed");
            onAdClosed();
            return String.join(" ", log);
        }

        @Override protected RunTiming getRunTiming() { return timing; }
        @Override protected boolean isReadyFor(Activity activity) { return true; }
        /**
         * Both overrides return the same flag, so a test either gets an ad that shows or an ad
         * that is never loaded.
         */
        @Override protected boolean isLoaded() { return shown; }
        @Override protected boolean tryShow() { log.add("show"); return shown; }
    }

    @Test
    public void theActionRunsOnceAtItsTiming() {
        // With an ad shown, RUN_BEFORE_SHOWING puts the action before tryShow, RUN_AFTER_SHOWING
        // puts it right after, RUN_ON_CLOSED puts it at onAdClosed, and RUN_ON_CLOSED_OR_FAILED
        // puts it at whichever callback comes first, here onAdFailed. Each string holds "action"
        // once, so the later callback does not run it again.
        assertEquals("action show shown failed", new Helper(RunTiming.RUN_BEFORE_SHOWING, true).run());
        assertEquals("show action shown failed", new Helper(RunTiming.RUN_AFTER_SHOWING, true).run());
        assertEquals("show shown failed action", new Helper(RunTiming.RUN_ON_CLOSED, true).run());
        assertEquals("show shown action failed", new Helper(RunTiming.RUN_ON_CLOSED_OR_FAILED, true).run());
        for (RunTiming timing : new RunTiming[] {RunTiming.RUN_ON_CLOSED, RunTiming.RUN_ON_CLOSED_OR_FAILED}) {
            // When no ad is shown, both close-based timings run the action inside show, right
            // after tryShow returns false.
            assertEquals("show action shown failed", new Helper(timing, false).run());
        }
    }
}
