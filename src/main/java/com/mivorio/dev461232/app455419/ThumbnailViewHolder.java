/*
 * Caches a grid cell's thumbnail view so reuse skips findViewById.
 */
package com.mivorio.dev461232.app455419;

import android.widget.ImageView;

final class ThumbnailViewHolder {
    ImageView thumbnailView;

    public ThumbnailViewHolder() {
        thumbnailView = null;
    }
}
