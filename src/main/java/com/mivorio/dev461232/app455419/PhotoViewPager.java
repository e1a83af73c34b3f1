/*
 * A ViewPager that pauses its own swiping while the current page's image is marked through a view
 * tag. In that state it drives a fake drag itself. The image asks for a direction via
 * scrollToPrevious or scrollToNext, which begins a fake drag. Later move events are then replayed
 * as drag steps until the finger reverses or lifts. While unmarked, any fake drag is ended and
 * touches go to the normal ViewPager handling. The current image view is found lazily through the
 * adapter and cached until resetCurrentImageView is called.
 */
package com.mivorio.dev461232.app455419;

import android.content.Context;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public class PhotoViewPager extends ViewPager {
	
	private PhotoPagerInterface photoPagerInterface = null;
	private WeakReference currentImageViewRef = null;
	
	private int lastScrollX;
	private float lastTouchX;
	private ScrollDirection scrollDirection;

	
	public PhotoViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		photoPagerInterface = new PhotoPagerInterface(this);
	}

	
	/**
	 * Unmarking ends a running fake drag, so normal swiping takes over from the next touch.
	 */
	public final void setImageMarked(ImageView image, boolean value) {
		image.setTag(R.id.pager_tag, Boolean.valueOf(value));
		
		if (!value && mFakeDragging) {
			super.endFakeDrag();
		}
	}
	

	@Override
	public final void endFakeDrag() {
		super.endFakeDrag();
	}
	
	
	/**
	 * An image with no tag, or a non-Boolean tag, counts as unmarked; so does a missing image.
	 */
	private boolean isCurrentImageMarked() {
		
		PhotoPagerImageView image = getCurrentImageView();
		
		if (image != null) {
			
			Object status = image.getTag(R.id.pager_tag);
			if (status instanceof Boolean) {
				return ((Boolean)status).booleanValue();
			}
			
		}
		
		return false;
		
	}

	
	public final void scrollToPrevious() {
		setScrollDirection(ScrollDirection.TO_PREVIOUS);
	}

	
	public final void scrollToNext() {
		setScrollDirection(ScrollDirection.TO_NEXT);
	}
	
	
	/**
	 * The first call asks the adapter for the fragment at the current item and links its image to
	 * this pager's interface. Later calls reuse the weak reference, which can return null once the
	 * view is collected. If the fragment has no view yet, nothing is cached and the next call
	 * tries again.
	 */
	public PhotoPagerImageView getCurrentImageView() {
		if (currentImageViewRef == null) {
			
			PhotoViewerFragment fragment = (PhotoViewerFragment)getAdapter().instantiateItem(this, getCurrentItem());
			PhotoPagerImageView view = fragment.getPhotoView();
			
			if (view != null) {
				currentImageViewRef = new WeakReference(view);
				view.setInterface(photoPagerInterface);
			}
		}
		
		return currentImageViewRef != null ? (PhotoPagerImageView) currentImageViewRef.get() : null;
	}
	
	
	public final void resetCurrentImageView() {
		currentImageViewRef = null;
	}
	
	
	private void setScrollDirection(ScrollDirection scrollDirection) {
		this.scrollDirection = scrollDirection;
		beginFakeDrag();
	}
	
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		
		boolean consume = false;
		
		if (event == null) {
			
			// A null event goes straight to the superclass without the marked check.
			consume = super.onInterceptTouchEvent(event);
			
		} else {
			
			final boolean ignoreThisEvent = isCurrentImageMarked();
		
			if (!ignoreThisEvent) {
				if (mFakeDragging) {
					super.endFakeDrag();
				}
				
				// An ArrayIndexOutOfBoundsException from the superclass is swallowed, and the
				// event counts as not intercepted.
				try {
					consume = super.onInterceptTouchEvent(event);
				} catch (ArrayIndexOutOfBoundsException e) {
					
				}
				
			} else {
				
				final int action = event.getAction() & MotionEvent.ACTION_MASK;
				float x;
				
				switch (action) {
					case MotionEvent.ACTION_DOWN:

						// The down position and scroll offset are the baseline; every later move
						// is measured from them, not from the previous move.
						lastTouchX = event.getX();
						lastScrollX = this.getScrollX();
						
						break;

					case MotionEvent.ACTION_MOVE:
	
						x = event.getX();
	
						if (mFakeDragging) {
						
							// Moving against the requested direction ends the fake drag and keeps
							// the image marked. For example, a TO_PREVIOUS drag ends when x falls
							// below the down x.
							if ((scrollDirection == ScrollDirection.TO_PREVIOUS && x < lastTouchX) || (scrollDirection == ScrollDirection.TO_NEXT && x > lastTouchX)) {
								
								super.endFakeDrag();
								
								final PhotoPagerImageView image = getCurrentImageView();
								setImageMarked(image, true);
								
							} else {
								
								// Example: down at x 200 with scrollX 1000, now x 260. diff is 60
								// and pendingX is 940. If scrollX is still 1000, dx is 60 and the
								// target becomes 940, so the page follows the finger's total
								// travel.
								final float diff = x - lastTouchX;
								final float pendingX = lastScrollX - diff;
								final float dx = this.getScrollX() - pendingX;
								
								if (mFakeDragging) {
									
									if (!mFakeDragging) {
										throw new IllegalStateException("No fake drag in progress. Call beginFakeDrag first.");
									}
									
									mLastMotionX += dx;
									float scrollX = getScrollX() - dx;
									final int width = super.getClientWidth();
									// The default bounds come from the first and last page
									// offsets. They narrow to the loaded items' offsets when those
									// items are not the adapter's end pages.
									float leftBound = width * mFirstOffset;
									float rightBound = width * mLastOffset;
						
									final ItemInfo firstItem = mItems.get(0);
									final ItemInfo lastItem = mItems.get(mItems.size() - 1);
									if (firstItem.position != 0) {
										leftBound = width * firstItem.offset;
									}
									if (lastItem.position != mAdapter.getCount() - 1) {
										rightBound = width * lastItem.offset;
									}
						
									// Clamp the scroll position between the bounds
									if (!(scrollX < leftBound)) {
										// Example with width 1000 and bounds 0 to 3000: a scrollX
										// of -50 stays at 0, 3200 becomes 3000, and 1500 passes
										// through unchanged.
										if (scrollX > rightBound) {
											leftBound = rightBound;
										} else {
											leftBound = scrollX;
										}
									}
									// Don't lose the rounded component
									mLastMotionX += leftBound - (int)leftBound;
									scrollTo((int)leftBound, getScrollY());
									super.pageScrolled((int)leftBound);
									final long time = SystemClock.uptimeMillis();
						
									// The synthetic move is stamped with the drag's begin time and
									// fed to the velocity tracker, so ending the drag sees this
									// motion.
									final MotionEvent ev = MotionEvent.obtain(mFakeDragBeginTime, time, MotionEvent.ACTION_MOVE, mLastMotionX, 0, 0);
									mVelocityTracker.addMovement(ev);
									ev.recycle();
									
								}
								
							}
							
						}
						
						break;
						
					case MotionEvent.ACTION_UP:
						
						if (mFakeDragging) {
							super.endFakeDrag();
						}
						
						break;

				}
				
				// While marked, events are never intercepted, so the image keeps receiving them.
				consume = false;
				
			}
		}
		
		return consume;
	}
	

	/**
	 * Touches on a marked image are left unconsumed. Otherwise a running fake drag is ended before
	 * normal handling.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean consume = false;
		
		final boolean ignoreThisEvent = isCurrentImageMarked();
		
		if (!ignoreThisEvent) {
			if (mFakeDragging) {
				super.endFakeDrag();
			}
			consume = super.onTouchEvent(event);
		}
		
		return consume;
	}
	
}
