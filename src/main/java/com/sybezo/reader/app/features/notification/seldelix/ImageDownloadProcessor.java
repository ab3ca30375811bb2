/*
 * Lets SeldeLixNotificationStyleExtender fetch images without knowing how; it calls download on a
 * worker thread and waits at most six seconds.
 */
package com.sybezo.reader.app.features.notification.seldelix;

import android.graphics.Bitmap;

/**
 * Downloads the image of a SeldeLix push, decoded for the requested size; null when it can't be had.
 */
public interface ImageDownloadProcessor {

    Bitmap download(String url, int reqWidth, int reqHeight);
}
