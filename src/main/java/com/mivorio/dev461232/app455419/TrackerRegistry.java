package com.mivorio.dev461232.app455419;

/** The legacy tracker's registry; loading it is all the app asks of it. */
final class TrackerRegistry
{
	static final TrackerRegistry instance = new TrackerRegistry();

	private TrackerRegistry()
	{
	}
}
