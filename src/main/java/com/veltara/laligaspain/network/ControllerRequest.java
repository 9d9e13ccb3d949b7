/*
 * The Application subclass publishes itself through the static getInstance once onCreate has run,
 * and it builds one Volley RequestQueue and one ImageLoader lazily on first use. The image loader
 * is built on that same queue, so image and data requests share its network threads.
 */
package com.veltara.laligaspain.network;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * The application: holds the one Volley request queue and image loader that the whole app shares.
 */
public class ControllerRequest extends Application {

    /**
     * Set in onCreate; getInstance returns null if it is called before the application is created.
     */
    private static ControllerRequest mInstance;
    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized ControllerRequest getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public ImageLoader getImageLoader() {
        if (mImageLoader == null) {
            // LruCache counts entries here, not bytes, because sizeOf is not overridden, so 40
            // bitmaps of any size stay cached.
            mImageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
                // Keeps the last 40 logos in memory.
                private final LruCache<String, Bitmap> cache = new LruCache<>(40);

                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return mImageLoader;
    }

    /**
     * Goes through getRequestQueue so that the queue exists even if nothing asked for it earlier.
     */
    public <T> void addToRequestQueue(Request<T> request) {
        getRequestQueue().add(request);
    }
}
