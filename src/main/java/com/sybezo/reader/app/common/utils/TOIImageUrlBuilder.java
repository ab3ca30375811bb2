/*
 * Builds resized image URLs for the image loader by putting an image id into a URL template and
 * appending size parameters.
 */
package com.sybezo.reader.app.common.utils;

import android.content.Context;

import com.sybezo.imageloader.ImageCache;

public class TOIImageUrlBuilder implements ImageCache {
    private String baseURL;
    private String idTag;

    public TOIImageUrlBuilder (String baseUrl, String idTag) {
        this.baseURL = baseUrl;
        this.idTag = idTag;
    }

    @Override
    public String getURL(Context context, int width, int height, String imageId) {
        // Every occurrence of idTag is replaced. For width 300 and height 200 the suffix is
        // "&width=300&height=200&resizemode=1", always joined with "&".
        StringBuilder urlBuilder = new StringBuilder(baseURL.replace(idTag, imageId));
        urlBuilder.append("&width=" + width + "&height=" + height + "&resizemode=1");

        return urlBuilder.toString();

    }
}
