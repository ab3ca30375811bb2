/*
 * Contract for loading a bitmap from a URL at a requested size; it may throw IOException.
 */
package com.seldelix.gatewayimpl.network;

import android.graphics.Bitmap;

import java.io.IOException;

public interface ImageDownloader {

  Bitmap download(String url,
      int reqWidth,
      int reqHeight) throws IOException;
}
