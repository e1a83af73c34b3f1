/*
 * Wraps startActivity in a Runnable for InterstitialUtils.show, which runs it at once or hands it
 * to the ad helper.
 */
package com.mivorio.dev461232.app455419;

import android.app.Activity;
import android.content.Intent;

/** Opens every screen, behind the interstitial ad. */
final class ActivityLauncher
{
	static void launch(final Activity activity, final Intent intent)
	{
		InterstitialUtils.show(activity, new Runnable()
		{
			@Override
			public void run()
			{
				activity.startActivity(intent);
			}
		});
	}
}
