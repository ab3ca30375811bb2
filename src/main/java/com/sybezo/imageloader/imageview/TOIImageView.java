/*
 * Every bind path does one of two things. It either builds an ImageRequest for the url with the
 * saved layout drawable as placeholder, or, on an empty url or disabled download, clears any
 * pending load and shows that drawable itself. All requests go through bindImage, so a subclass
 * that overrides it changes every path at once.
 */
package com.sybezo.imageloader.imageview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.sybezo.imageloader.BitmapTransform;
import com.sybezo.imageloader.ImageLoaderCallbacks;
import com.sybezo.imageloader.ImageRequest;

/**
 * The app's image view: loads an image url through {@link ImageRequest} (Glide), showing the
 * drawable the view had from its layout while the image loads or when it fails.
 */
public class TOIImageView extends AppCompatImageView {

    /**
     * Captured once at construction, so every load shows the layout's own drawable as placeholder.
     */
    private Drawable initialDrawable;

    public TOIImageView(Context context) {
        super(context);
        init();
    }

    public TOIImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public TOIImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }

    private void init() {
        // Reads what the superclass constructor set from the layout's src attribute. For a view
        // made in code without an image, this is null.
        initialDrawable = getDrawable();
    }

    /**
     * Cancels the view's pending load and releases the image it shows.
     */
    public void clear() {
        // The view is the target, so whatever load was last started into it is the one cancelled.
        Glide.with(getContext()).clear(this);
    }

    /**
     * Hands a prepared request to the loader; subclasses add their transform here.
     */
    public void bindImage(ImageRequest imageRequest) {
        imageRequest.into(this);
    }

    private ImageRequest newRequest(String url) {
        // Uses the drawable captured at construction, not the current one, so a placeholder never
        // shows the previous row's image.
        return new ImageRequest().setPlaceholder(initialDrawable).setUrl(url);
    }

    /**
     * An empty url loads nothing and shows the placeholder.
     */
    public void bindImageURL(String url) {
        if (TextUtils.isEmpty(url)) {
            // Clearing first stops a load that is still running from replacing the placeholder
            // later, which matters when a view is reused for another item.
            clear();
            setImageDrawable(initialDrawable);
            return;
        }
        bindImage(newRequest(url));
    }

    public void bindImageURL(String url, ImageLoaderCallbacks.ImageLoadCallback imageLoadCallback) {
        if (TextUtils.isEmpty(url)) {
            clear();
            setImageDrawable(initialDrawable);
            if (imageLoadCallback != null) {
                // An empty url counts as a failure, so the callback still hears back even though
                // nothing was requested.
                imageLoadCallback.onImageLoadingFailed();
            }
            return;
        }
        bindImage(newRequest(url).setCallback(imageLoadCallback));
    }

    /**
     * With isImageDownload false (images turned off by the user) only the placeholder is shown.
     */
    public void bindImageURL(String url, boolean isImageDownload) {
        if (!isImageDownload) {
            clear();
            setImageDrawable(initialDrawable);
            return;
        }
        // Passes through the one-argument bind, so the empty-url rule still holds when downloads
        // are on.
        bindImageURL(url);
    }

    public void bindImageURLAndTransform(String url, BitmapTransform transform) {
        if (TextUtils.isEmpty(url)) {
            clear();
            setImageDrawable(initialDrawable);
            return;
        }
        // Only this path attaches a BitmapTransform; the other binds send the request without one.
        bindImage(newRequest(url).setTransform(transform));
    }

    /**
     * Loads through the memory and disk caches, for images shown again and again (list headers,
     * parallax backgrounds).
     */
    public void bindImageURLUsingCache(String url) {
        if (TextUtils.isEmpty(url)) {
            clear();
            setImageDrawable(initialDrawable);
            return;
        }
        // Only this path calls setSkipCache(false); the other binds leave the request's own
        // default.
        bindImage(newRequest(url).setSkipCache(false));
    }
}
