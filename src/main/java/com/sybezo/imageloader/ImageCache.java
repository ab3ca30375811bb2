package com.sybezo.imageloader;

import android.content.Context;

/**
 * Builds the address of an image of the given size from its id; the config exposes it through getCache.
 */
public interface ImageCache {
    String getURL(Context context, int width, int height, String imageId);
}
