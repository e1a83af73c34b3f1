/*
 * List adapter that shows a title, an optional subtitle and a lazily loaded thumbnail for each
 * row, taking titles and subtitles from string array resources. The constructor loads both arrays,
 * creates an ImageLoader and resolves an accent color. getView reuses rows through a
 * DashboardViewHolder and either takes a cached drawable from the loader or queues a LoadRequest
 * for its background thread. recycle and reloadResources pass lifecycle events on to the loader.
 */
package com.mivorio.dev461232.app455419;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class DashboardAdapter extends BaseAdapter {

    protected final LayoutInflater inflater;
    private final Context context;
    protected int rowLayoutId;
    protected int thumbnailId;
    protected int titleId;
    protected int subtitleId;
    private String[] titles;
    private String[] subtitles;
    /**
     * Always true, so a subtitle shows whenever its text is non-empty.
     */
    private final boolean showSubtitles;
    private int secondaryColor;
    private TypedArray typedArray;
    private ImageLoader imageLoader = null;
    private Bitmap placeholder = null;


    public DashboardAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        rowLayoutId = R.layout.mivorio_dashboard_list_row;
        thumbnailId = R.id.dashboard_thumbnail;
        titleId = R.id.dashboard_title;
        subtitleId = R.id.dashboard_subtitle;

        showSubtitles = true;

        Resources resources = context.getResources();

        if (resources != null) {

            titles = resources.getStringArray(R.array.activity_000_titles);
            subtitles = resources.getStringArray(R.array.activity_000_subtitles);

            imageLoader = new ImageLoader(new ImageSource(context), context);

            try {
                // Falls back to a fixed ARGB value when the resource is missing, the same value
                // used when there are no Resources at all.
                secondaryColor = resources.getColor(R.color.secondary_color);
            }
            catch (Resources.NotFoundException e) {
                // not found
                secondaryColor = 0xFF0084C1;
            }
        }
        else {
            secondaryColor = 0xFF0084C1;
        }

    }

    /**
     * Each release is guarded, so it can be called even when the typed array or the loader was
     * never created.
     */
    public final void recycle() {
        if (typedArray != null) {
            typedArray.recycle();
        }
        if (imageLoader != null) {
            imageLoader.recycle();
        }
    }

    /**
     * Gives the loader a fresh Resources object; does nothing for a null context or when no loader
     * was built.
     */
    public final void reloadResources(Context context) {
        if (context != null && imageLoader != null) {
            Resources resources = context.getResources();
            if (resources != null) {
                imageLoader.setResources(resources);
            }
        }
    }

    /**
     * Ids equal positions (see getItemId), and positions map to fixed entries of static arrays.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public int getCount() {
        // Row count follows the titles array, so the subtitles array must have at least as many
        // entries for getView to index it by position.
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View resultView = convertView;
        if (resultView == null ) {
            resultView = inflater.inflate(rowLayoutId, parent, false);
            if (resultView != null) {
                DashboardViewHolder holder = new DashboardViewHolder();
                holder.titleView = (TextView) resultView.findViewById(titleId);
                holder.subtitleView = (TextView) resultView.findViewById(subtitleId);
                holder.thumbnailView = (ImageView) resultView.findViewById(thumbnailId);
                resultView.setTag(holder);
            }
        }

        if (resultView != null) {
            DashboardViewHolder holder = (DashboardViewHolder) resultView.getTag();
            if (holder != null) {
                if (holder.thumbnailView != null) {
                    // The thumbnail view is tagged with the position it currently shows, which
                    // changes when the row is reused. The tag is cleared once a cached drawable is
                    // set.
                    PositionImageTarget imageTarget = new PositionImageTarget(holder.thumbnailView, position);
                    holder.thumbnailView.setTag(position);
                    ImageLoader loader = imageLoader;
                    Drawable drawable = null;
                    if (loader.cache.contains(position)) {
                        drawable = loader.cache.get(position);
                    }
                    if (drawable == null) {
                        // not cached yet: queue it for the background loader thread
                        LoadRequest request = new LoadRequest(loader, (byte) 0);
                        request.position = position;
                        request.target = imageTarget;
                        loader.pendingRequests.add(request);
                        // A Thread can be started only once. A NEW worker is started, a TERMINATED
                        // one is replaced with a fresh Thread over the same worker Runnable, and a
                        // running one is left alone.
                        if (loader.workerThread.getState() == Thread.State.NEW) {
                            loader.workerThread.start();
                        }
                        else if (loader.workerThread.getState() == Thread.State.TERMINATED) {
                            loader.workerThread = new Thread(loader.worker);
                            loader.workerThread.start();
                        }
                    }
                    if (drawable != null) {
                        holder.thumbnailView.setImageDrawable(drawable);
                        holder.thumbnailView.setTag(null);
                    }
                    else {
                        // Clears the previous image of a reused row so it does not keep another
                        // position's thumbnail while this one is loading.
                        holder.thumbnailView.setImageBitmap(null);
                    }
                }
                if (holder.subtitleView != null) {
                    String subtitle = subtitles[position];
                    holder.subtitleView.setText(subtitle);
                    // An empty subtitle hides the view with GONE, so the row collapses instead of
                    // leaving blank space.
                    if (showSubtitles && !subtitle.equals("")) {
                        holder.subtitleView.setVisibility(View.VISIBLE);
                    }
                    else {
                        holder.subtitleView.setVisibility(View.GONE);
                    }
                }
                if (holder.titleView != null) {
                    holder.titleView.setText(titles[position]);
                }
            }
        }

        return resultView;
    }
}
