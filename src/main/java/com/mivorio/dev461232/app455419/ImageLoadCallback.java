package com.mivorio.dev461232.app455419;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/** Sets a loaded image only while the view's tag still holds what was asked for (a recycled view has moved on). */
class ImageLoadCallback {
    final ImageView view;
    final Object key;

    ImageLoadCallback(ImageView view, Object key) {
        this.view = view;
        this.key = key;
    }

    final void onLoaded(Drawable drawable) {
        if (key.equals(view.getTag())) {
            show(drawable);
            view.setTag(null);
        }
    }

    void show(Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
