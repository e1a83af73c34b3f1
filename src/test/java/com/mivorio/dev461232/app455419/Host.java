package com.mivorio.dev461232.app455419;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.shadows.ShadowAlertDialog;

/** What the tests do as the host and the user would: run the main thread, touch, long-press. */
final class Host {
    private Host() {}

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** waits for the background decoders, then for the main thread to set the image */
    static void awaitImage(ImageView view) throws InterruptedException {
        // Up to 200 × 10 ms, about 2 s. On timeout it returns without failing, so callers check
        // the drawable themselves.
        for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            idle();
        }
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, with meta state 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** a finger drag in steps of 20 px */
    static void drag(View view, float fromX, float toX, float y) {
        touch(view, MotionEvent.ACTION_DOWN, fromX, y);
        float step = toX > fromX ? 20 : -20;
        // The steps stop short of toX, and the final move lands exactly on it. For example, 250 to
        // 50 moves through 230, 210 … 70, then 50.
        for (float x = fromX + step; step > 0 ? x < toX : x > toX; x += step) {
            touch(view, MotionEvent.ACTION_MOVE, x, y);
        }
        touch(view, MotionEvent.ACTION_MOVE, toX, y);
        touch(view, MotionEvent.ACTION_UP, toX, y);
        idle();
    }

    /** a long press on the view, then a choice in the context menu it opens */
    static void chooseFromContextMenu(View view, int item) {
        view.performLongClick();
        idle();
        // Robolectric shows the context menu as an alert dialog. The item is its index in that
        // list.
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(menu).clickOnItem(item);
        idle();
    }
}
