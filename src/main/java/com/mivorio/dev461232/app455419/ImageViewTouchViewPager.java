/*
 * Reports whether a zoomable image can still pan horizontally. An unzoomed image, or one narrower
 * than the view, never reports scrolling; otherwise the answer comes from edges computed for the
 * requested direction.
 */
package com.mivorio.dev461232.app455419;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

public class ImageViewTouchViewPager extends ImageViewTouch {
    public ImageViewTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if( scale <= 1 ) {
            return false;
        }

        final int viewWidth = getWidth();
        final RectF bitmapRect = getBitmapRect();

        if( bitmapRect.width() < viewWidth ) {
            return false;
        } else {
            // The direction goes into the rect's left value, and computeEdges runs on it; a
            // non-zero left read back afterwards means movement remains.
            final RectF rect = new RectF(direction, 0, 0, 0);
            EdgeType edgeType = EdgeType.NONE;
            // edgeType only matters for direction zero, which keeps the result true whatever
            // computeEdges leaves in the rect.
            if (direction < 0) {
                edgeType = EdgeType.RIGHT;
            } else if (direction > 0) {
                edgeType = EdgeType.LEFT;
            }

            computeEdges(bitmapRect, rect);

            // No further scrolling once the image sits at an edge in the scroll direction
            return rect.left != 0.0f || edgeType == EdgeType.NONE;
        }
    }
}
