/*
 * A process-wide singleton maps asset paths to drawables. get returns a cached drawable at once;
 * on a miss it returns null and queues a decode on a single background thread. The decoded bitmap
 * is wrapped, cached and passed to the callback in a post to the main looper, so the map is only
 * written on the main thread.
 */
package com.mivorio.dev461232.app455419;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The gallery's images by asset path: decoded on a background thread, kept, and handed to the
 * callback on the main thread. A file that can't be read is never handed on.
 */
final class BitmapCache {
    private static BitmapCache instance;
    private final Map<String, BitmapDrawable> cache = new HashMap<String, BitmapDrawable>();
    private final ExecutorService decoder = Executors.newSingleThreadExecutor();
    private final AssetManager assets;
    private final Resources resources;
    private final Handler mainHandler;

    private BitmapCache(Context context) {
        assets = context.getAssets();
        resources = context.getResources();
        mainHandler = new Handler(context.getMainLooper());
    }

    static synchronized BitmapCache getInstance(Context context) {
        if (instance == null) {
            // The application context is kept rather than the caller's, so the singleton does not
            // hold an activity.
            instance = new BitmapCache(context.getApplicationContext());
        }
        return instance;
    }

    /** the cached image, or null while it is decoded for the callback */
    BitmapDrawable get(final String path, final ImageLoadCallback callback) {
        BitmapDrawable drawable = cache.get(path);
        if (drawable == null) {
            // Nothing marks a path as in progress, so a second miss for the same path before the
            // first decode lands queues another decode.
            decoder.execute(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = decode(path);
                    if (bitmap != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Wrapping and caching happen here on the main thread, which is
                                // the only thread that reads or writes the map.
                                BitmapDrawable decoded = new BitmapDrawable(resources, bitmap);
                                cache.put(path, decoded);
                                callback.onLoaded(decoded);
                            }
                        });
                    }
                }
            });
        }
        return drawable;
    }

    /**
     * Same lookup, typed for the photo pager's callback.
     */
    BitmapDrawable getBitmap(String path, PhotoLoadCallback callback) {
        return get(path, callback);
    }

    private Bitmap decode(String path) {
        try {
            InputStream in = assets.open(path);
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // A file that fails to open yields null, which the caller treats as nothing to
            // deliver.
            return null;
        }
    }
}
