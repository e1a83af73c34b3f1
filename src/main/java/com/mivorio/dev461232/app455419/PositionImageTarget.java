package com.mivorio.dev461232.app455419;

import android.widget.ImageView;

/** A dashboard row's thumbnail, tagged with the row's position. */
final class PositionImageTarget extends ImageLoadCallback {
    PositionImageTarget(ImageView view, int position) {
        super(view, position);
    }
}
