/*
 * Runs a caller's action around showing an interstitial, at a point chosen by the subclass's
 * RunTiming: before showing, after showing, on close, or on close or failure. show stores the
 * action, and each path through show, onAdClosed or onAdFailed reports back through
 * InterstitialUtils.onInterstitialHandled. Subclasses supply readiness, loading and the actual
 * tryShow. Static fields shared by every helper let a broadcast receiver capture an audio item
 * when playback pauses.
 */
package com.mivorio.dev461232.app455419;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {

    boolean enabled = true;

    /**
     * Holds the action from the latest show call until a timing rule runs it.
     */
    private Runnable pendingAction;
    static Context context;
    static AudioServiceReceiver audioReceiver;
    static boolean audioPending;
    static AudioItem pendingAudio;

    /**
     * Clearing after running means each stored action runs at most once, even if several callbacks
     * fire.
     */
    private void runPendingAction() {
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    protected abstract RunTiming getRunTiming();



    /**
     * Returns tryShow's result. When the ad is not shown, the action runs immediately whatever the
     * timing, so a closed or failed callback never arrives to run it. A RUN_ON_CLOSED action
     * passed here therefore runs either at once or on close.
     */
    public final boolean show(Runnable action) {
        pendingAction = action;

        if (getRunTiming() == RunTiming.RUN_BEFORE_SHOWING) {
            runPendingAction();
            InterstitialUtils.onInterstitialHandled();
        }

        boolean shown = tryShow();

        if (!shown || getRunTiming() == RunTiming.RUN_AFTER_SHOWING) {
            runPendingAction();
            InterstitialUtils.onInterstitialHandled();
        }

        return shown;
    }

    protected void onActivityPrepared(Activity activity) {}

    protected abstract boolean isReadyFor(Activity activity);
    protected abstract boolean isLoaded();
    protected abstract boolean tryShow();

    /**
     * Under RUN_ON_CLOSED the action waits for this close callback; a failure callback does not
     * run it.
     */
    protected final void onAdClosed() {
        if (getRunTiming() == RunTiming.RUN_ON_CLOSED || getRunTiming() == RunTiming.RUN_ON_CLOSED_OR_FAILED) {
            runPendingAction();
        }
        InterstitialUtils.onInterstitialHandled();

    }

    protected final void onAdFailed() {
        if (getRunTiming() == RunTiming.RUN_ON_CLOSED_OR_FAILED) {
            runPendingAction();
        }
        InterstitialUtils.onInterstitialHandled();
    }

    public static class AudioServiceReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if ("".equals(action)) {
                    String newStateName = intent.getStringExtra("");

                    // valueOf throws if the extra is missing or names no PlaybackState constant.
                    PlaybackState newState = PlaybackState.valueOf(newStateName);

                    switch (newState) {
                        case Paused:
                            // Only the first pause after audioPending is set stores its item.
                            // Clearing the flag keeps later pauses from overwriting it.
                            if (InterstitialHelperBase.audioPending) {
                                InterstitialHelperBase.pendingAudio = intent.getParcelableExtra("");
                                InterstitialHelperBase.audioPending = false;
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }
}
