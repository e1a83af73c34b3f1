/*
 * Robolectric tests of the photo viewer's pager and touch zoom. Each test opens the viewer at an
 * index and waits for that photo's image. It then drives swipes, the info menu, double taps and
 * pinches through Host or MotionEvents. Results are read from the fragments' views, the pager's
 * scroll and the image's scale and tag. A last test checks ImageViewTouch.computeEdges on fixed
 * rectangles.
 */
package com.mivorio.dev461232.app455419;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.RectF;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {
    private Gallery57366_Content viewer;
    private PhotoViewPager pager;

    private void open(int index) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gallery57366_Content.class).putExtra("index_position", index);
        viewer = Robolectric.buildActivity(Gallery57366_Content.class, intent).setup().get();
        pager = (PhotoViewPager) viewer.findViewById(R.id.pager);
        // Only the current image is waited for; neighbour pages may still be loading.
        Host.awaitImage(pager.getCurrentImageView());
    }

    /**
     * Only pages within one of the current page are live, so a farther position gives a null
     * fragment and a NullPointerException.
     */
    private View page(int position) {
        return ((PhotoViewerFragment) ((PhotoPagerAdapter) pager.getAdapter()).getFragmentAt(position)).getView();
    }

    private String text(int position, int id) {
        return ((TextView) page(position).findViewById(id)).getText().toString();
    }

    /**
     * Returns the visibility of the page's textHolder, the panel that holds the title and caption.
     */
    private int panel(int position) {
        return page(position).findViewById(R.id.textHolder).getVisibility();
    }

    @Test
    public void swipeShowsTheNextPhotoWithItsTitleAndCaption() throws Exception {
        open(0);
        assertEquals("Harbour", text(0, R.id.title));
        assertEquals("Boats at dawn", text(0, R.id.caption));
        // A drag from 250 to 50 is a 200 px swipe to the left, more than a third of the 320 px
        // page (106), so the pager moves one page and scrolls to 1 × 320.
        Host.drag(pager, 250, 50, 200);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(320, pager.getScrollX());
        assertEquals("Old town", text(1, R.id.title));
        assertEquals("The market square", text(1, R.id.caption));
        Host.awaitImage(pager.getCurrentImageView());
        assertNotNull(pager.getCurrentImageView().getDrawable());
    }

    @Test
    public void menuHidesAndShowsTheInfoPanelOfPhotosWithText() throws Exception {
        // Opening on 1 makes pages 0, 1 and 2 all live, so the menu's effect can be seen on both
        // neighbours.
        open(1);
        assertEquals(View.VISIBLE, panel(1));
        Host.chooseFromContextMenu(pager.getCurrentImageView(), 0);
        // The hide is animated, so the looper's clock is advanced a second before checking for
        // GONE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(viewer.infoVisible);
        assertEquals(View.GONE, panel(1));
        // The toggle reaches every live fragment, not just the current one.
        assertEquals(View.GONE, panel(0));
        Host.chooseFromContextMenu(pager.getCurrentImageView(), 0);
        assertEquals(View.VISIBLE, panel(1));
        assertEquals(View.VISIBLE, panel(0));
        // Page 2 stays hidden while the info is shown, because it has nothing to show.
        assertEquals(View.GONE, panel(2)); // it has neither title nor caption
    }

    @Test
    public void doubleTapZoomsSoDragsPanUntilTheEdgeHandsOnToThePager() throws Exception {
        open(0);
        PhotoPagerImageView photo = pager.getCurrentImageView();
        // Two taps 100 ms apart make a double tap on the centre of the image.
        for (int i = 0; i < 2; i++) {
            Host.touch(pager, MotionEvent.ACTION_DOWN, 160, 200);
            Host.touch(pager, MotionEvent.ACTION_UP, 160, 200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Checked right after the taps, the scale lies strictly between 1 and MAX_SCALE, which
        // shows the zoom is still running.
        assertTrue(photo.scale > 1f && photo.scale < ImageViewTouch.MAX_SCALE); // the zoom is animated
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ImageViewTouch.MAX_SCALE, photo.scale, 0.001f);
        // The tag marks the image as zoomed, so the pager leaves drags to it.
        assertEquals(Boolean.TRUE, photo.getTag(R.id.pager_tag));

        float left = photo.getBitmapRect().left;
        // A 60 px drag to the right pans the zoomed bitmap by 60 px and keeps the pager on page 0.
        Host.drag(pager, 100, 160, 200);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(left + 60, photo.getBitmapRect().left, 0.5f);

        // A 700 px drag to the left first pans the image to its right edge; the rest of the drag
        // then moves the pager to page 1.
        Host.drag(pager, 300, -400, 200);
        assertEquals(1, pager.getCurrentItem());
    }

    /** two fingers at x0 and x1 */
    private void pinch(int action, float x0, float x1) {
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        ids[0].id = 0;
        ids[1].id = 1;
        at[0].x = x0;
        at[1].x = x1;
        at[0].y = at[1].y = 200;
        // The event has pointerCount 2, both pointers at y 200, with the given action and x
        // positions.
        MotionEvent event = MotionEvent.obtain(0, 0, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
        pager.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void pinchZoomsByTheChangeInSpan() throws Exception {
        open(0);
        Host.touch(pager, MotionEvent.ACTION_DOWN, 140, 200);
        // The second finger goes down at pointer index 1, as the shifted index in the action says.
        pinch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 140, 180);
        pinch(MotionEvent.ACTION_MOVE, 135, 185);
        pinch(MotionEvent.ACTION_MOVE, 120, 200);
        // The span between the fingers grows from 40 (140 to 180) through 50 to 80 (120 to 200);
        // 80 / 40 gives a scale of 2.
        assertEquals(2f, pager.getCurrentImageView().scale, 0.001f);
        assertEquals(Boolean.TRUE, pager.getCurrentImageView().getTag(R.id.pager_tag));
    }

    @Test
    public void computeEdgesKeepsTheBitmapOverTheView() {
        // After layout the view is 300 × 200, which computeEdges measures against.
        ImageViewTouch view = new ImageViewTouch(RuntimeEnvironment.getApplication(), null);
        view.layout(0, 0, 300, 200);
        RectF move = new RectF(50, -50, 0, 0);
        // The bitmap is 600 × 400. Moving left 50 would lift its left edge from -20 past 0, so the
        // move is clamped to 20. Moving up 50 leaves its bottom at 340, still below 200, so that
        // move is unchanged.
        view.computeEdges(new RectF(-20, -10, 580, 390), move); // wider and taller than the view
        assertEquals(20, move.left, 0);   // stops at the left edge
        assertEquals(-50, move.top, 0);   // free
        move.set(-400, -500, 0, 0);
        // Its right edge at 580 may fall to 300, so the horizontal move becomes -280; its bottom
        // at 390 may rise to 200, so the vertical move becomes -190.
        view.computeEdges(new RectF(-20, -10, 580, 390), move);
        assertEquals(-280, move.left, 0); // stops at the right edge
        assertEquals(-190, move.top, 0);  // stops at the bottom edge
        move.set(30, 30, 0, 0);
        // The 100 × 50 bitmap is smaller than the view, so the requested 30 is replaced by the
        // centring move: (300 − 100) / 2 = 100 and (200 − 50) / 2 = 75.
        view.computeEdges(new RectF(0, 0, 100, 50), move); // smaller: centred
        assertEquals(100, move.left, 0);
        assertEquals(75, move.top, 0);
    }
}
