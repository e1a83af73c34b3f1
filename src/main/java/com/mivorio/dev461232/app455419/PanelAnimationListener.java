package com.mivorio.dev461232.app455419;

/** Hides the SlidingPanel when its closing animation ends. */
final class PanelAnimationListener extends SlideOutListener
{
	PanelAnimationListener(SlidingPanel panel)
	{
		super(panel);
	}
}
