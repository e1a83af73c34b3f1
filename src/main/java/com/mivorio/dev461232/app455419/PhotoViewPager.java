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

	
	public final void setImageMarked(ImageView image, boolean value) {
		image.setTag(R.id.pager_tag, Boolean.valueOf(value));
		
		if (!value && g) {
			super.d();
		}
	}
	

	@Override
	public final void d() {
		super.d();
	}
	
	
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
		c();
	}
	
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		
		boolean consume = false;
		
		if (event == null) {
			
			consume = super.onInterceptTouchEvent(event);
			
		} else {
			
			final boolean ignoreThisEvent = isCurrentImageMarked();
		
			if (!ignoreThisEvent) {
				if (g) {
					super.d();
				}
				
				try {
					consume = super.onInterceptTouchEvent(event);
				} catch (ArrayIndexOutOfBoundsException e) {
					
				}
				
			} else {
				
				final int action = event.getAction() & MotionEvent.ACTION_MASK;
				float x;
				
				switch (action) {
					case MotionEvent.ACTION_DOWN:

						lastTouchX = event.getX();
						lastScrollX = this.getScrollX();
						
						break;

					case MotionEvent.ACTION_MOVE:
	
						x = event.getX();
	
						if (g) {
						
							if ((scrollDirection == ScrollDirection.TO_PREVIOUS && x < lastTouchX) || (scrollDirection == ScrollDirection.TO_NEXT && x > lastTouchX)) {
								
								super.d();
								
								final PhotoPagerImageView image = getCurrentImageView();
								setImageMarked(image, true);
								
							} else {
								
								final float diff = x - lastTouchX;
								final float pendingX = lastScrollX - diff;
								final float dx = this.getScrollX() - pendingX;
								
								if (g) {
									
									if (!g) {
										throw new IllegalStateException("No fake drag in progress. Call beginFakeDrag first.");
									}
									
									e += dx;
									float scrollX = getScrollX() - dx;
									final int width = super.getClientWidth();
									float leftBound = width * c;
									float rightBound = width * d;
						
									final android.support.v4.view.bl ii = (android.support.v4.view.bl)a.get(0);
									final android.support.v4.view.bl ii2 = (android.support.v4.view.bl)a.get(a.size() - 1);
									if (ii.b != 0) {
										leftBound = width * ii.e;
									}
									if (ii2.b != b.getCount() - 1) {
										rightBound = width * ii2.e;
									}
						
									// Clamp the scroll position between the bounds
									if (!(scrollX < leftBound)) {
										if (scrollX > rightBound) {
											leftBound = rightBound;
										} else {
											leftBound = scrollX;
										}
									}
									// Don't lose the rounded component
									e += leftBound - (int)leftBound;
									scrollTo((int)leftBound, getScrollY());
									super.a((int)leftBound);
									final long time = SystemClock.uptimeMillis();
						
									final MotionEvent ev = MotionEvent.obtain(h, time, MotionEvent.ACTION_MOVE, e, 0, 0);
									f.addMovement(ev);
									ev.recycle();
									
								}
								
							}
							
						}
						
						break;
						
					case MotionEvent.ACTION_UP:
						
						if (g) {
							super.d();
						}
						
						break;

				}
				
				consume = false;
				
			}
		}
		
		return consume;
	}
	

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean consume = false;
		
		final boolean ignoreThisEvent = isCurrentImageMarked();
		
		if (!ignoreThisEvent) {
			if (g) {
				super.d();
			}
			consume = super.onTouchEvent(event);
		}
		
		return consume;
	}
	
}
