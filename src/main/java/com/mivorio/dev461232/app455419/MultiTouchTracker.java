/*
 * Measures a two-finger gesture against the event where it began. update compares the given event
 * with downEvent, which must be set and hold two pointers. It records the pointer offsets,
 * midpoint, elapsed time and pressure sums. The two span getters turn those offsets into distances
 * on first call and cache them until the next update. reset recycles the held MotionEvent copies
 * and clears the tracking flags.
 */
package com.mivorio.dev461232.app455419;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public final class MultiTouchTracker {

    MultiTouchListener listener;
    Context context;
    boolean inProgress;
    float focusX;
    float focusY;
    float pressureSum;
    float prevPressureSum;
    long timeDelta;
    boolean isTracking;
    float initialSpan;
    private float span;
    private float pointerDistance;
    MotionEvent downEvent;
    private MotionEvent prevEvent;
    float prevFocusX;
    float prevFocusY;
    float edgeSlop;
    private float dx, dy, spanX, spanY;

    public MultiTouchTracker(Context context, MultiTouchListener listener) {

        final ViewConfiguration configuration = ViewConfiguration.get(context);

        this.context = context;
        this.listener = listener;
        edgeSlop = configuration.getScaledEdgeSlop();
    }

    /**
     * The first pointer's raw x minus its local x gives the view's screen offset, which is added
     * to the second pointer's local x. For example, rawX 300, x 100 and x(1) 180 give 380.
     */
    static float getSecondPointerRawX(MotionEvent e) {
        return e.getRawX() - e.getX() + e.getX(1);
    }

    static float getSecondPointerRawY(MotionEvent e) {
        return e.getRawY() - e.getY() + e.getY(1);
    }

    final void reset() {
        if (downEvent != null) {
            downEvent.recycle();
            downEvent = null;
        }
        if (prevEvent != null) {
            prevEvent.recycle();
            prevEvent = null;
        }
        inProgress = false;
        isTracking = false;
    }

    public final float getCurrentSpan() {
        // -1 marks the cached value as stale after update, since a real length is never negative.
        // For example, spanX 30 and spanY 40 give 50.
        if (span == -1) {
            final float spanX = this.spanX;
            final float spanY = this.spanY;
            span = (float) Math.sqrt(spanX * spanX + spanY * spanY);
        }
        return span;
    }

    public final float getPreviousSpan() {
        // Distance between the two pointers in downEvent, worked out once per update from dx and
        // dy.
        if (pointerDistance == -1) {
            final float dy = this.dy;
            final float dx = this.dx;
            pointerDistance = (float) Math.sqrt(dx * dx + dy * dy);
        }
        return pointerDistance;
    }

    final void update(MotionEvent e) {

        if (prevEvent != null) {
            prevEvent.recycle();
        }
        // A copy is kept because the system may reuse the original event after dispatch. The older
        // copy is recycled first to return it to the pool.
        prevEvent = MotionEvent.obtain(e);

        span = -1;
        pointerDistance = -1;
        initialSpan = -1;

        final MotionEvent prev = downEvent;

        final float previousX0 = prev.getX(0);
        final float previousY0 = prev.getY(0);
        final float previousX1 = prev.getX(1);
        final float previousY1 = prev.getY(1);
        final float currentX0 = e.getX(0);
        final float currentY0 = e.getY(0);

        final float currentX1 = e.getX(1);
        final float currentY1 = e.getY(1);

        float spanX = currentX1 - currentX0;
        float spanY = currentY1 - currentY0;

        dx = previousX1 - previousX0;
        dy = previousY1 - previousY0;
        this.spanX = spanX;
        this.spanY = spanY;
        // Focus is the midpoint of the two current pointers: x0 100 and x1 300 give 200.
        focusX = currentX0 + spanX * 0.5f;
        focusY = currentY0 + spanY * 0.5f;
        timeDelta = e.getEventTime() - prev.getEventTime();
        pressureSum = e.getPressure(0) + e.getPressure(1);
        prevPressureSum = prev.getPressure(0) + prev.getPressure(1);
    }
}
