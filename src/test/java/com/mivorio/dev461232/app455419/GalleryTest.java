/*
 * Robolectric tests of the photo grid and its image loading. One test checks that there are three
 * thumbnails, each 96 pixels wide, and another checks that a tap opens the viewer with that
 * photo's index. The wallpaper test checks that the success toast appears only for the change the
 * app itself asked for. The last test traces how ImageLoadCallback drops an image meant for a row
 * that has since been recycled.
 */
package com.mivorio.dev461232.app455419;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    private final Gallery57366 gallery = Robolectric.buildActivity(Gallery57366.class).setup().get();
    /**
     * The grid is taken as the first child of the content frame, not found by id.
     */
    private GridView grid() {
        return (GridView) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void showsOneThumbnailPerIndexFile() throws Exception {
        GridView grid = grid();
        assertEquals(3, grid.getChildCount());
        for (int i = 0; i < 3; i++) {
            ImageView thumbnail = (ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail);
            Host.awaitImage(thumbnail);
            assertEquals(96, thumbnail.getDrawable().getIntrinsicWidth());
        }
    }

    @Test
    public void tapOpensThePhotoViewerOnThatPhoto() {
        GridView grid = grid();
        // The position passed here, 2, must come back as the index_position extra.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        Intent started = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Gallery57366_Content.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("index_position", -1));
    }

    @Test
    public void setsTheWallpaperAndToastsWhenTheSystemConfirms() throws Exception {
        // Item 0 of the long-press menu sets the wallpaper; the shadow WallpaperManager then holds
        // a system bitmap.
        Host.chooseFromContextMenu(grid().getChildAt(1), 0);
        assertTrue(gallery.wallpaperRequested);
        assertNotNull(shadowOf(WallpaperManager.getInstance(gallery)).getBitmap(WallpaperManager.FLAG_SYSTEM));

        // The first change broadcast matches the request, so one toast appears and
        // wallpaperRequested is cleared.
        gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        Host.idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(gallery.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
        assertFalse(gallery.wallpaperRequested);

        // The flag is already false, so this broadcast adds no toast and the count stays at 1.
        gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED)); // changed by something else
        Host.idle();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void aLoadedImageGoesOnlyToAViewStillWaitingForIt() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // The position is boxed to an Integer key, which equals() compares with the Integer tag.
        ImageLoadCallback older = new PositionImageTarget(view, 0);
        view.setTag(1); // the row was recycled for position 1
        ImageLoadCallback newer = new PositionImageTarget(view, 1);
        ColorDrawable newerImage = new ColorDrawable();
        // Newer has key 1 and the tag is 1, so its drawable is set and the tag is cleared to null;
        // older has key 0, which does not equal the null tag, so its late result is ignored.
        newer.onLoaded(newerImage);
        older.onLoaded(new ColorDrawable());
        assertSame(newerImage, view.getDrawable());
        assertNull(view.getTag());
    }
}
