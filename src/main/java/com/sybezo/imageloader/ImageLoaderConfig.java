/*
 * Holds loader settings with chainable setters: sizeLimit seeds ImageRequest's sampleSize, and
 * retryCount, times 1024 * 1024, gives ToiGlideModule's disk cache size in bytes.
 */
package com.sybezo.imageloader;

public class ImageLoaderConfig {
    private int retryCount = 20;
    private ImageCache cache;
    /**
     * The shared loader replaces this with 300.
     */
    private int sizeLimit = 150;

    public ImageLoaderConfig setSizeLimit(int sizeLimit) {
        this.sizeLimit = sizeLimit;
        return this;
    }

    public ImageLoaderConfig setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public int getSizeLimit() {
        return this.sizeLimit;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public ImageCache getCache() {
        return this.cache;
    }

    public ImageLoaderConfig withDefaults() {
        return this;
    }
}
