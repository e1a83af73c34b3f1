package com.mivorio.dev461232.app455419;

/** Joins the pager and its current image: a zoomed image is marked, so the pager leaves drags to it. */
final class PhotoPagerInterface
{
	final PhotoViewPager viewPager;
	private PhotoPagerImageView imageView;

	PhotoPagerInterface(PhotoViewPager viewPager)
	{
		this.viewPager = viewPager;
	}

	void attachImageView(PhotoPagerImageView imageView)
	{
		this.imageView = imageView;
	}

	void onZoomedIn()
	{
		viewPager.setImageMarked(imageView, true);
	}

	void onZoomedOut()
	{
		viewPager.setImageMarked(imageView, false);
	}
}
