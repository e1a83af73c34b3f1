/*
 * A slide panel that never appears: show and canShow return false, onViewCreated returns false,
 * and the layout id is 0.
 */
package com.mivorio.dev461232.app455419;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpAdHelper4 extends AbstractSlidePanel
{
	@Override
	protected int getLayoutId()
	{
		return 0;
	}

	@Override
	protected boolean onViewCreated(Activity hostActivity, View view)
	{
		return false;
	}

	/**
	 * Returns false without touching parent, so the caller's view group is left as it was.
	 */
	@Override
	public boolean show(Activity context, ViewGroup parent, AdConfig cfg)
	{
		return false;
	}

	@Override
	protected boolean canShow()
	{
		return false;
	}
}
