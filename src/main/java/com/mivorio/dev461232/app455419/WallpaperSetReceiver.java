/*
 * Reacts to a broadcast only while the gallery's wallpaperRequested flag is set. In that case it
 * shows a long success toast and then calls the gallery's onWallpaperSet.
 */
package com.mivorio.dev461232.app455419;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class WallpaperSetReceiver extends BroadcastReceiver {
    final Gallery57366 gallery;

    WallpaperSetReceiver(Gallery57366 gallery) {
        this.gallery = gallery;
    }


    @Override
    public final void onReceive(Context context, Intent intent) {
        if (gallery.wallpaperRequested) {
            Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
            gallery.onWallpaperSet();
        }
    }
}
