/*
 * Custom bitmap transform; updateDigest feeds Glide's disk cache key for the results.
 */
package com.sybezo.imageloader;

import android.graphics.Bitmap;

import java.security.MessageDigest;

public interface BitmapTransform {
    Bitmap transform(Bitmap bitmap);

    void updateDigest(MessageDigest messageDigest);
}
