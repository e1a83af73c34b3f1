/*
 * Pages through photos in a PhotoViewPager, opening at the intent's index_position extra, or 0
 * when it is absent. A long press on the pager opens a one-item context menu that flips
 * infoVisible. The new value goes to every live PhotoViewerFragment's caption and is saved across
 * recreation. Each page change resets the pager's current image view.
 */
package com.mivorio.dev461232.app455419;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

/** The photo viewer: pages through the photos, opening on the intent's "index_position". */
public class Gallery57366_Content extends FragmentActivity implements ViewPager.OnPageChangeListener
{
	/**
	 * Starts true on a fresh launch; onCreate replaces it with the saved value when the activity
	 * is recreated.
	 */
	boolean infoVisible = true;
	BitmapCache bitmapCache;
	private PhotoViewPager pager;
	private PhotoPagerAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null)
			infoVisible = savedInstanceState.getBoolean("info_visible", true);
		bitmapCache = BitmapCache.getInstance(this);
		pager = new PhotoViewPager(this, null);
		// The id lets findViewById(R.id.pager) find the pager, and Android saves view state only
		// for views that have ids.
		pager.setId(R.id.pager);
		setContentView(pager);
		adapter = new PhotoPagerAdapter(this, getSupportFragmentManager());
		pager.setAdapter(adapter);
		// Registered before setCurrentItem because the pager shown here clamps the index and calls
		// onPageSelected only when the page changes, so a start index of 2 resets the image view
		// but a start index of 0 does not.
		pager.setOnPageChangeListener(this);
		pager.setCurrentItem(getIntent().getIntExtra("index_position", 0));
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		AnalyticsManager.onActivityStart(this);
		AnalyticsManager.trackScreen(this, "Gallery57366_Content");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putBoolean("info_visible", infoVisible);
	}

	@Override
	public void onPageSelected(int position)
	{
		pager.resetCurrentImageView();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo)
	{
		// The label shows the opposite of the current state, so the one item always toggles it.
		menu.add(infoVisible ? R.string.hide_info : R.string.show_info);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		// A fragment that is null, because its page is not live, is skipped; the current page is
		// flagged so it can be told apart from its neighbours.
		infoVisible = !infoVisible;
		for (int i = 0; i < adapter.getCount(); i++)
		{
			PhotoViewerFragment fragment = (PhotoViewerFragment) adapter.getFragmentAt(i);
			if (fragment != null)
				fragment.setCaptionVisible(infoVisible, i == pager.getCurrentItem());
		}
		// Returning true consumes the selection.
		return true;
	}
}
