/*
 * Starts a given animation on a given view when run, so the start can be scheduled rather than
 * made at once.
 */
package com.mivorio.dev461232.app455419;

import android.view.View;
import android.view.animation.Animation;

final class HideAnimationTask implements Runnable {
    final View view;
    final Animation animation;

    HideAnimationTask(View view, Animation animation) {
        this.view = view;
        this.animation = animation;
    }

    @Override
    public void run() {
        view.startAnimation(animation);
    }
}
