/*
 * Zoomable PhotoView that loads a URL through ImageRequest, using the drawable it held after
 * construction as the placeholder, and resets zoom through its attacher.
 */
package com.sybezo.imageloader;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

public class TOIGestureImageView extends PhotoView {
    private Drawable initialDrawable;
    private boolean debugMode;

    public TOIGestureImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setup();
    }

    private void applyDebugBackground() {
        if (debugMode) {
            setBackgroundColor(Color.BLUE);
        }
    }

    /**
     * Runs in the constructor after super has applied the XML attributes, so initialDrawable holds
     * any drawable set there.
     */
    private void setup() {
        applyDebugBackground();
        initialDrawable = getDrawable();
    }

    /**
     * The callback hears success or failure; the view's context may supply its own loader.
     */
    public void loadImage(String url, ImageLoaderCallbacks.ImageLoadCallback imageLoadCallback) {
        new ImageRequest().setPlaceholder(this.initialDrawable).setCallback(imageLoadCallback).setUrl(url).into(this);
    }

    public void clearImage() {
        // Cancels the pending load and frees the resource bound to this view.
        Glide.with(this).clear(this);
    }

    public void resetZoom() {
        getAttacher().b0();
    }

    /**
     * Fits the image that has just arrived to the view, at no zoom.
     */
    public void onImageReady() {
        getAttacher().b0();
    }

    public void notifyImageLoaded() {
        onImageReady();
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }
}
