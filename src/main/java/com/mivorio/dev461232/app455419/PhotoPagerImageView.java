/*
 * An image view that forwards paging requests to a PhotoPagerInterface held through a weak
 * reference. It tells the interface when zooming moves the scale above or back to 1. Pager calls
 * quietly do nothing once the interface or its viewPager is gone.
 */
package com.mivorio.dev461232.app455419;

import android.content.Context;
import android.util.AttributeSet;

import java.lang.ref.WeakReference;

public class PhotoPagerImageView extends ImageViewTouch {

	/**
	 * Weakly held, so this view does not keep the interface alive. A raw type, cast back on each
	 * read.
	 */
	private WeakReference pagerInterfaceRef = null;
	
	
	public PhotoPagerImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	
	/**
	 * False when no interface or pager is attached, so the gesture code never asks to page back.
	 */
	@Override
	protected final boolean canScrollPagerPrevious() {
		
		PhotoPagerInterface pagerInterface = getPhotoImagePagerInterface();
		
		if (pagerInterface != null && pagerInterface.viewPager != null) {
			return pagerInterface.viewPager.hasPreviousPage();
		}
		
		return false;
		
	}
	
	
	@Override
	protected final void scrollPagerToPrevious() {
		
		PhotoPagerInterface pagerInterface = getPhotoImagePagerInterface();
		
		if (pagerInterface != null && pagerInterface.viewPager != null) {
			pagerInterface.viewPager.scrollToPrevious();
		}
		
	}
	
	
	@Override
	protected final void scrollPagerToNext() {
		
		PhotoPagerInterface pagerInterface = getPhotoImagePagerInterface();
		
		if (pagerInterface != null && pagerInterface.viewPager != null) {
			pagerInterface.viewPager.scrollToNext();
		}
		
	}
	
	
	@Override
	protected final void onZoomChanged(float scale) {
		super.onZoomChanged(scale);
		
		if (isZoomed()) {
			PhotoPagerInterface pagerInterface = getPhotoImagePagerInterface();
			if (pagerInterface != null) {
				pagerInterface.onZoomedIn();
			}
		} else {
			PhotoPagerInterface pagerInterface = getPhotoImagePagerInterface();
			if (pagerInterface != null) {
				pagerInterface.onZoomedOut();
			}
		}
	}
	
	
	/**
	 * Zoomed means strictly above 1; a scale of exactly 1 counts as zoomed out.
	 */
	private boolean isZoomed() {
		return scale > 1f;
	}
	
	
	private PhotoPagerInterface getPhotoImagePagerInterface() {
		PhotoPagerInterface photoPagerInterface = null;
		
		if (pagerInterfaceRef != null) {
			photoPagerInterface = (PhotoPagerInterface)pagerInterfaceRef.get();
		}
		
		return photoPagerInterface;
	}
	

	/**
	 * Replaces any earlier interface, and null simply detaches. A new interface gets this view
	 * attached and is told the current zoom state at once, so it starts in sync before any zoom
	 * change.
	 */
	public void setInterface(PhotoPagerInterface pagerInterface) {
	
		pagerInterfaceRef = null;
		
		if (pagerInterface != null) {
			pagerInterfaceRef = new WeakReference(pagerInterface);
			pagerInterface.attachImageView(this);
			
			if (isZoomed()) {
				pagerInterface.onZoomedIn();
			} else {
				pagerInterface.onZoomedOut();
			}
		}
		
	}
	
}
