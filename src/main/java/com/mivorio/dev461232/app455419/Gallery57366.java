/*
 * A grid of thumbnails with as many columns of thumbnail_size width as fit the screen. A tap goes
 * to GalleryItemClickListener, and a long press opens a one-item context menu. Choosing it streams
 * the photo asset to WallpaperManager, with wallpaperRequested set while the request is open. A
 * receiver for ACTION_WALLPAPER_CHANGED is registered in onCreate and unregistered in onDestroy.
 */
package com.mivorio.dev461232.app455419;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.io.IOException;
import java.io.InputStream;

/** The thumbnail grid: a tap opens the photo, a long press offers to set it as wallpaper. */
public class Gallery57366 extends Activity {
    int thumbnailSize;
    /**
     * True from the menu choice until onWallpaperSet runs or the asset cannot be read.
     */
    boolean wallpaperRequested = false;
    private WallpaperSetReceiver wallpaperReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        thumbnailSize = getResources().getDimensionPixelSize(R.dimen.thumbnail_size);
        GridView grid = new GridView(this);
        grid.setNumColumns(GridView.AUTO_FIT);
        grid.setColumnWidth(thumbnailSize);
        grid.setAdapter(new ThumbnailGridAdapter(this, this));
        grid.setOnItemClickListener(new GalleryItemClickListener(this));
        registerForContextMenu(grid);
        setContentView(grid);
        wallpaperReceiver = new WallpaperSetReceiver(this);
        // Must stay paired with the unregisterReceiver in onDestroy.
        registerReceiver(wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsManager.onActivityStart(this);
        AnalyticsManager.trackScreen(this, "Gallery57366");
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(wallpaperReceiver);
        super.onDestroy();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        menu.add(R.string.set_as_wallpaper);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The long-pressed grid position indexes R.array.Gallery57366_photo_files, so the grid
        // must list photos in that array's order.
        int position = ((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position;
        String file = getResources().getStringArray(R.array.Gallery57366_photo_files)[position];
        wallpaperRequested = true;
        try {
            // Files live under this asset folder; the array holds only file names.
            InputStream in = getAssets().open("Gallery57366/gallery_455419_461232_57366/" + file);
            try {
                WallpaperManager.getInstance(this).setStream(in);
            } finally {
                // Closed in finally, so the stream is released even when setStream throws.
                in.close();
            }
        } catch (IOException e) {
            // No wallpaper change will follow a failed read, so the flag is cleared here.
            wallpaperRequested = false;
        }
        return true;
    }

    void onWallpaperSet() {
        wallpaperRequested = false;
    }
}
