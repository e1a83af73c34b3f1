/*
 * Shows a photo loaded by BitmapCache in a pager image, resetting its zoom for each new bitmap.
 */
package com.mivorio.dev461232.app455419;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

final class PhotoLoadCallback extends ImageLoadCallback {
    PhotoLoadCallback(PhotoPagerImageView view, String path) {
        super(view, path);
    }

    @Override
    void show(Drawable drawable) {
        ((PhotoPagerImageView) view).setImageBitmapReset(((BitmapDrawable) drawable).getBitmap());
    }
}
