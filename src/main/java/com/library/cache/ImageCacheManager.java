/*
 * Clears Glide's on-disk image cache on a new, named background thread for each call. Nothing
 * waits for the clearing to finish, and nothing reports when it has.
 */
package com.library.cache;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * The images are cached on disk by Glide; this clears that cache.
 */
public class ImageCacheManager {

    public static class ImageDiskCache {

        /**
         * Glide clears its disk cache only off the main thread, so this starts its own thread.
         */
        public void clearDiskCache(Context context) {
            // Only the application context goes to the background thread, so the thread never
            // keeps a short-lived context, such as an Activity, alive.
            final Context appContext = context.getApplicationContext();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(appContext).clearDiskCache();
                }
            }, "ImageDiskCacheClear").start();
        }
    }
}
