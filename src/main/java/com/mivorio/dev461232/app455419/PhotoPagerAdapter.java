/*
 * Pager adapter that builds one PhotoViewerFragment per entry in the gallery's photo file array
 * and keeps weak references to the live fragments by position. instantiateItem records each
 * fragment the base class creates or restores, and destroyItem clears that reference.
 * getFragmentAt lets the owner reach the fragment at a page while it is still alive. getItem pairs
 * the file, title and caption at the same index, so the three arrays must line up.
 */
package com.mivorio.dev461232.app455419;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

    private Map fragmentRefs = new HashMap();
    final Gallery57366_Content content;

    public PhotoPagerAdapter(Gallery57366_Content content, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.content = content;
    }

    /**
     * Returns null when the page was never instantiated, has been destroyed, or its fragment has
     * been garbage collected.
     */
    public final Fragment getFragmentAt(int position) {
        WeakReference ref = (WeakReference) fragmentRefs.get(position);
        Fragment result = null;
        if (ref != null) {
            result = (Fragment) ref.get();
        }
        return result;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        WeakReference ref = (WeakReference) fragmentRefs.get(position);
        if (ref != null) {
            // The map entry stays in place holding a cleared reference, so getFragmentAt returns
            // null for that position.
            ref.clear();
        }
    }

    @Override
    public final int getCount() {
        Resources resources = content.getResources();
        String[] fileList = resources.getStringArray(R.array.Gallery57366_photo_files);
        return fileList.length;
    }

    @Override
    public final Fragment getItem(int position) {
        Fragment fragment = null;
        Resources resources = content.getResources();
        if (resources != null) {
            String[] fileList = resources.getStringArray(R.array.Gallery57366_photo_files);
            String[] titleList = resources.getStringArray(R.array.Gallery57366_photo_titles);
            String[] captionList = resources.getStringArray(R.array.Gallery57366_photo_captions);

            if (fileList != null && titleList != null && captionList != null) {
                // File names are joined to a fixed folder prefix. infoVisible and the shared
                // bitmapCache come from the owning content activity.
                String imagePath = "Gallery57366/gallery_455419_461232_57366/" + fileList[position];
                fragment = PhotoViewerFragment.newInstance(imagePath, titleList[position],  captionList[position], content.infoVisible, content.bitmapCache);
            }
        }
        return fragment;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if (item != null) {
            PhotoViewerFragment fragment = (PhotoViewerFragment) item;
            WeakReference ref = (WeakReference) fragmentRefs.get(position);
            if (ref != null) {
                ref.clear();
            }
            // Any older reference for this position was cleared just above before the new fragment
            // replaces it.
            fragmentRefs.put(position, new WeakReference(fragment));
        }
        return item;
    }
}
