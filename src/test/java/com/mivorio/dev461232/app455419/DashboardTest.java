/*
 * Robolectric tests of the dashboard list. One test checks that there are two rows, titled Gallery
 * and Settings, that only the Gallery row shows a subtitle, and that both rows get their
 * thumbnail. The other test checks that tapping row i starts the class named at index i of the
 * activity_000_classes string array.
 */
package com.mivorio.dev461232.app455419;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    private final DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
    private final ListView list = dashboard.getListView();

    @Test
    public void showsARowPerSectionWithItsThumbnail() throws Exception {
        // The list inflates only the rows it shows, so this also checks that both rows fit on
        // screen.
        assertEquals(2, list.getChildCount());
        View gallery = list.getChildAt(0);
        View settings = list.getChildAt(1);
        assertEquals("Gallery", ((TextView) gallery.findViewById(R.id.dashboard_title)).getText().toString());
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.dashboard_subtitle).getVisibility());
        assertEquals("Settings", ((TextView) settings.findViewById(R.id.dashboard_title)).getText().toString());
        assertEquals(View.GONE, settings.findViewById(R.id.dashboard_subtitle).getVisibility());
        for (int i = 0; i < 2; i++) {
            ImageView thumbnail = (ImageView) list.getChildAt(i).findViewById(R.id.dashboard_thumbnail);
            // Thumbnails are decoded off the main thread, so the test waits up to about two
            // seconds for each one.
            Host.awaitImage(thumbnail);
            assertNotNull(thumbnail.getDrawable());
        }
    }

    @Test
    public void tapOpensTheRowsSection() {
        // The array is read from resources, so the expected targets follow the same source the
        // dashboard uses.
        String[] classes = dashboard.getResources().getStringArray(R.array.activity_000_classes);
        for (int i = 0; i < 2; i++) {
            list.performItemClick(list.getChildAt(i), i, i);
            assertEquals(classes[i], shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
