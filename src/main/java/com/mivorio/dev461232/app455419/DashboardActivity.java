/*
 * The list screen: analytics start in onCreate, and onStart reports the screen each time it
 * becomes visible. Rows come from DashboardAdapter, released in onDestroy. A tap maps the row
 * position to a class name from a string array and opens that activity through ActivityLauncher,
 * behind the interstitial.
 */
package com.mivorio.dev461232.app455419;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

/** The launcher: one row a section; a tap opens it behind the interstitial ad. */
public class DashboardActivity extends ListActivity implements ClassNameProvider {
    private DashboardAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is passed so analytics do not keep this activity.
        AnalyticsManager.initialize(getApplicationContext());
        AnalyticsManager.syncOptOut(this);
        adapter = new DashboardAdapter(this);
        setListAdapter(adapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsManager.onActivityStart(this);
        AnalyticsManager.trackScreen(this, "Dashboard");
    }

    @Override
    protected void onDestroy() {
        // The adapter is released before super.onDestroy tears the activity down.
        adapter.recycle();
        super.onDestroy();
    }

    @Override
    public String[] getClassNamesArray(final Context context) {
        return context.getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected void onListItemClick(ListView list, View view, int position, long id) {
        // The position indexes R.array.activity_000_classes, so that array must stay in the same
        // order as the rows.
        Intent intent = new Intent().setClassName(this, getClassNamesArray(this)[position]);
        ActivityLauncher.launch(this, intent);
    }
}
