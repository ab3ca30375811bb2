package com.library.cache;

import android.content.Context;

public class CrossFadeUtil {

    /**
     * Errors while clearing are printed and swallowed; the caller is never told of failure.
     */
    public static void clearDiskCacheImages(Context context) {
        try {
            new ImageCacheManager.ImageDiskCache().clearDiskCache(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
