/*
 * Holds shared OkHttp wildcard media types for images and videos, parsed once when the class
 * loads.
 */
package com.mellabex.media;

import okhttp3.MediaType;

public final class MediaTypes {

    public final static MediaType IMAGE_TYPE = MediaType.parse("image/*");
    public final static MediaType VIDEO_TYPE;

    static {
        // parsed but not kept
        MediaType.parse("audio/*");
        VIDEO_TYPE = MediaType.parse("video/*");
    }
}
