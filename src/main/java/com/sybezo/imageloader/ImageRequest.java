/*
 * Collects the settings for one image load through chainable setters and hands itself to a loader
 * in into; ImageLoaderCallbacks.loadInto then reads it back through the getters. Defaults come
 * from the shared loader's config when the request is constructed, so later config changes affect
 * only requests made afterwards.
 */
package com.sybezo.imageloader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageRequest {
    private ImageLoaderCallbacks.ImageLoadCallback callback;
    private boolean skipCache;
    /**
     * A nonzero value enables the cross-fade in loadInto; it starts as the config's sizeLimit, 300
     * for the shared loader.
     */
    private int sampleSize;
    private Drawable placeholder;
    private int placeholderResId;
    private String url;
    private BitmapTransform transform;
    /**
     * Width and height stay 0 unless setUrlAndSize is used; loadInto overrides the size only when
     * height is nonzero.
     */
    private int width;
    private int height;

    /**
     * Calling getInstance here creates the shared loader if it does not exist yet.
     */
    public ImageRequest() {
        this.sampleSize = ImageLoaderCallbacks.getInstance().getConfig().getSizeLimit();
        ImageLoaderCallbacks.getInstance().getConfig().getCache();
        this.skipCache = false;
    }

    public ImageRequest setSampleSize(int sampleSize) {
        this.sampleSize = sampleSize;
        return this;
    }

    public int getSampleSize() {
        return this.sampleSize;
    }

    public int getHeight() {
        return this.height;
    }

    public ImageLoaderCallbacks.ImageLoadCallback getCallback() {
        return this.callback;
    }

    public int getWidth() {
        return this.width;
    }

    public Drawable getPlaceholder() {
        return this.placeholder;
    }

    public BitmapTransform getTransform() {
        return this.transform;
    }

    public String getUrl() {
        return this.url;
    }

    public void into(ImageView imageView) {
        ImageLoaderCallbacks loader = ImageLoaderCallbacks.getInstance();
        // A Context that implements LoaderProvider supplies its own loader, e.g. one built with a
        // RequestManager; otherwise the shared instance is used.
        if (imageView.getContext() instanceof LoaderProvider) {
            loader = ((LoaderProvider) imageView.getContext()).getLoader();
        }
        loader.load(this, imageView);
    }

    public boolean isSkipCache() {
        return this.skipCache;
    }

    public ImageRequest setCallback(ImageLoaderCallbacks.ImageLoadCallback imageLoadCallback) {
        this.callback = imageLoadCallback;
        return this;
    }

    public ImageRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    public ImageRequest setUrlAndSize(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
        return this;
    }

    public ImageRequest setPlaceholder(Drawable drawable) {
        this.placeholder = drawable;
        return this;
    }

    /**
     * A drawable resource as placeholder; 0 for none. A placeholder drawable, when set, is used
     * instead.
     */
    public ImageRequest setPlaceholder(int placeholderResId) {
        this.placeholderResId = placeholderResId;
        return this;
    }

    public int getPlaceholderResId() {
        return this.placeholderResId;
    }

    public ImageRequest setImageUrl(String url) {
        return setUrl(url);
    }

    /**
     * Bypasses only the memory cache; disk caching stays on.
     */
    public ImageRequest setSkipCache(boolean skipCache) {
        this.skipCache = skipCache;
        return this;
    }

    /**
     * Replaces any earlier transform; a RoundedCornersTransformation is handled by Glide's
     * RoundedCorners instead of its own transform method.
     */
    public ImageRequest setTransform(BitmapTransform bitmapTransform) {
        this.transform = bitmapTransform;
        return this;
    }

    public ImageRequest setTransformation(BitmapTransform bitmapTransform) {
        return setTransform(bitmapTransform);
    }
}
