/*
 * A matrix-scaled image view in which baseMatrix fits the drawable to the view and suppMatrix
 * holds the zoom and pan on top; the view draws their product. Two-finger moves feed
 * MultiTouchTracker and ScaleListener, while the other gestures go through GestureDetector. Every
 * zoom or pan re-clamps the move with computeEdges so the bitmap covers the view, or sits centred
 * when smaller. Subclasses hear zoom changes via onZoomChanged and receive pager hand-offs through
 * the scroll hooks.
 */
package com.mivorio.dev461232.app455419;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An image that fits the view at scale 1 and zooms by pinch and double tap up to MAX_SCALE; a drag pans
 * a zoomed image, never past the bitmap's edges. A drag pushed against the left or right edge is
 * handed to the pager hooks.
 */
public class ImageViewTouch extends ImageView
{
	static final float MAX_SCALE = 3f;
	static final int ZOOM_DURATION = 200;
	private static final int FRAME = 10;

	/**
	 * The zoom held in suppMatrix relative to the fitted size: 1 means fitted, and zoomTo keeps it
	 * in [1, MAX_SCALE].
	 */
	protected float scale = 1f;
	private final Matrix baseMatrix = new Matrix();
	private final Matrix suppMatrix = new Matrix();
	private final GestureDetector gestureDetector;
	private final MultiTouchTracker multiTouch;

	public ImageViewTouch(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		gestureDetector = new GestureDetector(context, new GestureListener());
		multiTouch = new MultiTouchTracker(context, new ScaleListener());
	}

	public void setImageBitmapReset(Bitmap bitmap)
	{
		setImageBitmap(bitmap);
		reset();
	}

	/** back to scale 1, the whole image fitting the view */
	public void reset()
	{
		suppMatrix.reset();
		scale = 1f;
		fitImage();
		onZoomChanged(scale);
	}

	protected void onZoomChanged(float scale)
	{
	}

	protected boolean canScrollPagerPrevious()
	{
		return false;
	}

	protected void scrollPagerToPrevious()
	{
	}

	protected void scrollPagerToNext()
	{
	}

	/** the bitmap's rect on screen */
	public RectF getBitmapRect()
	{
		RectF rect = new RectF();
		Drawable drawable = getDrawable();
		if (drawable != null)
		{
			rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			getDisplayMatrix().mapRect(rect);
		}
		return rect;
	}

	/**
	 * Clamps the move in rect.left (x) and rect.top (y) so that no edge of the bitmap leaves the view's
	 * edge; a bitmap smaller than the view is centred instead.
	 */
	protected void computeEdges(RectF bitmapRect, RectF rect)
	{
		rect.left = clampMove(rect.left, bitmapRect.left, bitmapRect.right, getWidth());
		rect.top = clampMove(rect.top, bitmapRect.top, bitmapRect.bottom, getHeight());
	}

	private static float clampMove(float move, float start, float end, float size)
	{
		// When the bitmap fits on this axis, the move centres it: size 100, start 10, end 50 gives
		// (100-50-10)/2 = 20, putting the bitmap at 30 to 70.
		if (end - start <= size)
			return (size - end - start) / 2;
		// Otherwise the move is capped so that the start stays at or before 0 and the end at or
		// beyond size: with size 100, start -50, end 250 and move 80, min(50, 80) = 50 and
		// max(-150, 50) = 50.
		return Math.max(size - end, Math.min(-start, move));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		fitImage();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		int action = event.getActionMasked();
		// A second finger starts a pinch; a copy of the event is kept because the framework reuses
		// the one it passes in.
		if (action == MotionEvent.ACTION_POINTER_DOWN && event.getPointerCount() == 2)
		{
			multiTouch.reset();
			multiTouch.downEvent = MotionEvent.obtain(event);
			multiTouch.inProgress = true;
		}
		else if (action == MotionEvent.ACTION_MOVE && multiTouch.inProgress)
		{
			multiTouch.update(event);
			multiTouch.listener.onScale(multiTouch);
			// The old copy is recycled and replaced, so each move measures its span against the
			// previous move.
			multiTouch.downEvent.recycle();
			multiTouch.downEvent = MotionEvent.obtain(event);
		}
		else if (action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
		{
			multiTouch.reset();
		}
		gestureDetector.onTouchEvent(event);
		// Always consumed, so this view keeps receiving the rest of the gesture.
		return true;
	}

	void zoomTo(float newScale, float centerX, float centerY)
	{
		// Clamped first, so the factor lands on a limit: at scale 2, a pinch asking for 4 becomes
		// 3, giving factor 1.5 about the centre.
		newScale = Math.max(1f, Math.min(MAX_SCALE, newScale));
		float factor = newScale / scale;
		suppMatrix.postScale(factor, factor, centerX, centerY);
		scale = newScale;
		// A zero move re-clamps after scaling, closing gaps at the edges and recentring a bitmap
		// now smaller than the view.
		panBy(0, 0);
		onZoomChanged(scale);
	}

	/** moves the image as far as its edges allow; true when the x move was cut at an edge */
	private boolean panBy(float dx, float dy)
	{
		RectF move = new RectF(dx, dy, 0, 0);
		computeEdges(getBitmapRect(), move);
		suppMatrix.postTranslate(move.left, move.top);
		setImageMatrix(getDisplayMatrix());
		// A clamped horizontal move differs from the one asked for, which is what tells onScroll
		// the drag hit an edge.
		return move.left != dx;
	}

	private void animateZoom(final float target, final float centerX, final float centerY)
	{
		final float start = scale;
		final long startTime = SystemClock.uptimeMillis();
		postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				// Elapsed time is capped at ZOOM_DURATION, so the last frame passes the full
				// duration to CubicEase and then stops reposting.
				float time = Math.min(ZOOM_DURATION, SystemClock.uptimeMillis() - startTime);
				zoomTo(start + CubicEase.easeOutCubic(time, target - start, ZOOM_DURATION), centerX, centerY);
				if (time < ZOOM_DURATION)
					postDelayed(this, FRAME);
			}
		}, FRAME);
	}

	private Matrix getDisplayMatrix()
	{
		// The base fit comes first and suppMatrix after, so zoom and pan act in screen coordinates
		// on the fitted image.
		Matrix matrix = new Matrix(baseMatrix);
		matrix.postConcat(suppMatrix);
		return matrix;
	}

	private void fitImage()
	{
		Drawable drawable = getDrawable();
		baseMatrix.reset();
		// Before layout the width is 0, and a drawable without intrinsic size would divide by
		// zero, so the base is left as identity until onSizeChanged calls again.
		if (drawable != null && getWidth() > 0 && drawable.getIntrinsicWidth() > 0)
		{
			float width = drawable.getIntrinsicWidth();
			float height = drawable.getIntrinsicHeight();
			// The smaller ratio keeps the whole image visible: a 960x640 image in a 480x800 view
			// gets min(0.5, 1.25) = 0.5, becoming 480x320 and moved down by (800-320)/2 = 240.
			float fit = Math.min(getWidth() / width, getHeight() / height);
			baseMatrix.setScale(fit, fit);
			baseMatrix.postTranslate((getWidth() - width * fit) / 2, (getHeight() - height * fit) / 2);
		}
		setImageMatrix(getDisplayMatrix());
	}

	private final class ScaleListener extends DefaultMultiTouchListener
	{
		@Override
		public boolean onScale(MultiTouchTracker tracker)
		{
			// The new scale is the old one times the ratio of the current span to the previous
			// span, about the pinch focus.
			zoomTo(scale * tracker.getCurrentSpan() / tracker.getPreviousSpan(), tracker.focusX, tracker.focusY);
			return true;
		}
	}

	private final class GestureListener extends GestureDetector.SimpleOnGestureListener
	{
		@Override
		public boolean onDoubleTap(MotionEvent e)
		{
			// Double tap toggles between fitted and MAX_SCALE about the tapped point.
			animateZoom(scale > 1f ? 1f : MAX_SCALE, e.getX(), e.getY());
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
		{
			// Pinches and unzoomed images are not panned here, which leaves plain drags to the
			// enclosing pager.
			if (multiTouch.inProgress || scale <= 1f)
				return false;
			// Distances are previous minus current positions, so they are negated to make the
			// image follow the finger.
			if (panBy(-distanceX, -distanceY))
			{
				// A negative distanceX means the finger moved right, pushing against the left
				// edge, so the previous page is tried.
				if (distanceX < 0 && canScrollPagerPrevious())
					scrollPagerToPrevious();
				else if (distanceX > 0)
					scrollPagerToNext();
			}
			return true;
		}

		@Override
		public void onLongPress(MotionEvent e)
		{
			performLongClick();
		}
	}
}
