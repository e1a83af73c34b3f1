package com.mivorio.dev461232.app455419;

final class PanelStyleables
{
	/** the attributes SlidingPanel reads, by index */
	static final int[] SlidingPanel = { R.attr.animationDuration };
}
