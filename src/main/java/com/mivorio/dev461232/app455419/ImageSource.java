/*
 * Gets the dashboard row drawable at a position from a typed array resource.
 */
package com.mivorio.dev461232.app455419;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

/** The dashboard rows' images: R.array.activity_000_images. */
final class ImageSource {
    Resources resources;

    ImageSource(Context context) {
        resources = context.getResources();
    }

    Drawable get(int position) {
        TypedArray images = resources.obtainTypedArray(R.array.activity_000_images);
        Drawable drawable = images.getDrawable(position);
        // The TypedArray is recycled right after one read, since each call obtains a fresh one.
        images.recycle();
        return drawable;
    }
}
