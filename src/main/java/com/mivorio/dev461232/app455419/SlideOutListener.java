package com.mivorio.dev461232.app455419;

import android.view.View;
import android.view.animation.Animation;

/**
 * An animation listener that sets its view to GONE when the animation ends, so the view stops
 * taking space and touches; start and repeat are ignored.
 */
class SlideOutListener implements Animation.AnimationListener {
    final View view;

    SlideOutListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
