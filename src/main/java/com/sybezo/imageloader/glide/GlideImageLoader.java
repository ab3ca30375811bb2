package com.sybezo.imageloader.glide;

/**
 * The notification and text views' name for {@link GlideApp}.
 */
public class GlideImageLoader extends GlideApp {

    private GlideImageLoader() {
    }
}
