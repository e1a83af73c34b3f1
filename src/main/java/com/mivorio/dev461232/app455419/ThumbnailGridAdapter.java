/*
 * Grid adapter that shows one square thumbnail per entry of the gallery's index file array.
 * getView reuses cells through ThumbnailViewHolder and builds each image path from a fixed folder
 * plus the file name. It then asks the shared BitmapCache for that path, passing an
 * ImageLoadCallback for the view and path. The view is tagged with the path it now wants, and the
 * tag is cleared when the cache returns a drawable at once.
 */
package com.mivorio.dev461232.app455419;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class ThumbnailGridAdapter extends BaseAdapter {

    private BitmapCache bitmapCache = null;
    private final LayoutInflater inflater;
    private Context context;
    String[] photoIndexFiles;
    int indexArrayId = R.array.Gallery57366_photo_index_files;
    Resources resources;
    final Gallery57366 gallery;

    public ThumbnailGridAdapter(Gallery57366 gallery, Context context) {
        super();
        this.gallery = gallery;
        resources = gallery.getResources();
        photoIndexFiles = resources.getStringArray(indexArrayId);
        this.context = context;
        inflater = LayoutInflater.from(context);
        bitmapCache = BitmapCache.getInstance(context);
    }

    @Override
    public final int getCount() {
        return photoIndexFiles.length;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        View resultView = null;

        // A negative position yields a null view.
        if (position >= 0) {
            if (convertView == null) {
                if (inflater != null) {
                    resultView =  inflater.inflate(R.layout.index_grid_entry, parent, false);
                    if (resultView != null) {
                        ThumbnailViewHolder holder = new ThumbnailViewHolder();
                        holder.thumbnailView = (ImageView) resultView.findViewById(R.id.thumbnail);
                        // Each new cell's image gets the gallery's thumbnailSize for both width
                        // and height, so cells are square.
                        holder.thumbnailView.setLayoutParams(new LinearLayout.LayoutParams(gallery.thumbnailSize, gallery.thumbnailSize));
                        resultView.setTag(holder);
                    }
                }
            }
            else {
                resultView = convertView;
            }
            if (resultView != null) {
                ThumbnailViewHolder holder = (ThumbnailViewHolder) resultView.getTag();
                if (holder != null && holder.thumbnailView != null) {
                    String imagePath = "Gallery57366/gallery_455419_461232_57366/" + photoIndexFiles[position];
                    ImageLoadCallback imageTarget = new ImageLoadCallback(holder.thumbnailView, imagePath);
                    // The tag records which path this view expects; a reused cell gets the new
                    // path before the lookup.
                    holder.thumbnailView.setTag(imagePath);
                    // When the cache returns a drawable it is set right away. Otherwise the view
                    // keeps its current image and tag here.
                    BitmapDrawable drawable = bitmapCache.get(imagePath, imageTarget);
                    if (drawable != null) {
                        holder.thumbnailView.setImageDrawable(drawable);
                        holder.thumbnailView.setTag(null);
                    }
                }
            }
        }
        return resultView;
    }
}
