/*
 * Requests queue in a concurrent queue, and the worker Runnable drains them, loading each drawable
 * from ImageSource by row position. Each result is posted to the main looper, where it is cached
 * under its position and handed to the request's target, whose tag check drops it if the row has
 * moved on.
 */
package com.mivorio.dev461232.app455419;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.SparseArray;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Loads the dashboard's row images on a worker thread; the cache (by row position) and the targets
 * are only touched on the main thread.
 */
final class ImageLoader {
    final SparseArray<Drawable> cache = new SparseArray<Drawable>();
    final Queue<LoadRequest> pendingRequests = new ConcurrentLinkedQueue<LoadRequest>();
    final Runnable worker;
    Thread workerThread;
    private final ImageSource source;
    private final Handler mainHandler;

    ImageLoader(ImageSource source, Context context) {
        this.source = source;
        mainHandler = new Handler(context.getMainLooper());
        worker = new Runnable() {
            @Override
            public void run() {
                LoadRequest request;
                // Loops until poll finds the queue empty, then returns; requests added later wait
                // for another run of the worker.
                while ((request = pendingRequests.poll()) != null) {
                    deliver(request, ImageLoader.this.source.get(request.position));
                }
            }
        };
        workerThread = new Thread(worker);
    }

    private void deliver(final LoadRequest request, final Drawable drawable) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread, so the SparseArray, which is not thread-safe, is never
                // written from the worker.
                cache.put(request.position, drawable);
                request.target.onLoaded(drawable);
            }
        });
    }

    void recycle() {
        cache.clear();
    }

    /**
     * Later loads read from the new Resources; results already cached stay as they are.
     */
    void setResources(Resources resources) {
        source.resources = resources;
    }
}
