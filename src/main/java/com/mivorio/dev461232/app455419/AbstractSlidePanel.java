/*
 * Base for a panel that is inflated from a subclass layout, added to a host ViewGroup, and then
 * scheduled to move off after a delay. show asks canShow, inflates getLayoutId with no parent,
 * hands the new view to onViewCreated, and adds it to the container. For DOWN or UP configs it
 * then builds a vertical TranslateAnimation and posts it through a Handler. onAttach, onResume and
 * onPause are empty hooks for subclasses to override.
 */
package com.mivorio.dev461232.app455419;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public abstract class AbstractSlidePanel {
    PanelHost host;
    boolean shown = false;
    private boolean dismissed = false;

    protected void onAttach(Activity activity) {
    }

    protected abstract boolean canShow();
    protected abstract boolean onViewCreated(final Activity activity, View view);
    protected abstract int getLayoutId();

    protected void onResume(Activity activity) {
    }

    protected void onPause(Activity activity) {
    }

    /**
     * Returns false when the activity or container is null, canShow is false, or inflation yields
     * nothing. Otherwise it returns true, whether or not a slide-out was scheduled, for example
     * when the activity is not usable.
     */
    public boolean show(Activity activity, ViewGroup view, AdConfig adConfig) {
        boolean success = false;
        if (activity != null && view != null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            int layoutId = getLayoutId();
            View panelView = null;
            if (canShow() && inflater != null) {
                // Inflated with a null root, so the layout root's own layout_ attributes are
                // ignored and addView gives it the container's default layout params.
                panelView = inflater.inflate(layoutId, null);
                if (panelView != null) {
                    onViewCreated(activity, panelView);
                }
            }
            if (panelView != null) {
                view.addView(panelView);
                // the panel slides out of view after a delay
                switch (adConfig) {
                case DOWN:
                    if (ActivityStateHelper.isUsable(activity)) {
                        final Handler handler = new Handler();
                        // A toYDelta of 1.0 relative to self moves the panel down by exactly its
                        // own height, so a 120 px tall panel ends 120 px lower. The move lasts 500
                        // ms and speeds up as it goes.
                        TranslateAnimation slideOut = new TranslateAnimation(
                                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                                1.0f);
                        slideOut.setDuration(500);
                        slideOut.setInterpolator(new AccelerateInterpolator(1.0f));
                        slideOut.setAnimationListener(new SlideOutListener(panelView));

                        // The Handler is tied to the thread that called show, so that thread needs
                        // a Looper. The task receives the panel and its animation and runs 20000
                        // ms (20 s) later.
                        handler.postDelayed(new HideAnimationTask(panelView, slideOut), 20000);
                        return true;
                    }
                    break;
                case UP:
                    if (ActivityStateHelper.isUsable(activity)) {
                        final Handler handler = new Handler();
                        // Same as DOWN, except a toYDelta of -1.0 moves the panel up by its own
                        // height.
                        TranslateAnimation slideOut = new TranslateAnimation(
                                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                                -1.0f);
                        slideOut.setDuration(500);
                        slideOut.setInterpolator(new AccelerateInterpolator(1.0f));
                        slideOut.setAnimationListener(new SlideOutListener(panelView));

                        handler.postDelayed(new HideAnimationTask(panelView, slideOut), 20000);
                    }
                    break;
                default:
                    break;
                }
                success = true;
            }
        }
        return success;
    }
}
