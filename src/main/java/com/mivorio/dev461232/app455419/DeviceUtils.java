package com.mivorio.dev461232.app455419;

final class DeviceUtils
{
	/** no device here lacks context menus */
	static boolean isContextMenuDisabled()
	{
		return false;
	}
}
