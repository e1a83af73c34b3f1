/*
 * Holds a row's title, subtitle and thumbnail views so a reused row skips findViewById; views
 * start null, index zero.
 */
package com.mivorio.dev461232.app455419;

import android.widget.ImageView;
import android.widget.TextView;

final class DashboardViewHolder {
    TextView titleView;
    TextView subtitleView;
    ImageView thumbnailView;
    int index;

    public DashboardViewHolder() {
        titleView = null;
        subtitleView = null;
        thumbnailView = null;
        index = 0;
    }
}
