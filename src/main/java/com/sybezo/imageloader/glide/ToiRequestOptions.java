/*
 * Glide RequestOptions subclass that narrows each chainable method's return type to
 * ToiRequestOptions, so option chains keep this type; ToiRequestManager converts other option
 * objects into it. Each override calls the parent and casts, relying on the parent returning this
 * object or a copy, while lock returns this after locking.
 */
package com.sybezo.imageloader.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class ToiRequestOptions extends RequestOptions implements Cloneable {
    @Override
    public ToiRequestOptions transform(Transformation<Bitmap> transformation) {
        return (ToiRequestOptions) super.transform(transformation);
    }

    @Override
    public ToiRequestOptions useAnimationPool(boolean value) {
        return (ToiRequestOptions) super.useAnimationPool(value);
    }

    @Override
    public <Y> ToiRequestOptions set(Option<Y> option, Y value) {
        return (ToiRequestOptions) super.set(option, value);
    }

    /**
     * Fraction of the target size to load, from 0 to 1; 0.25 on a 400 by 400 target loads 100 by
     * 100.
     */
    @Override
    public ToiRequestOptions sizeMultiplier(float multiplier) {
        return (ToiRequestOptions) super.sizeMultiplier(multiplier);
    }

    /**
     * If true, loads not already cached fail instead of fetching.
     */
    @Override
    public ToiRequestOptions onlyRetrieveFromCache(boolean value) {
        return (ToiRequestOptions) super.onlyRetrieveFromCache(value);
    }

    @Override
    public ToiRequestOptions override(int width, int height) {
        return (ToiRequestOptions) super.override(width, height);
    }

    @Override
    public ToiRequestOptions placeholder(int value) {
        return (ToiRequestOptions) super.placeholder(value);
    }

    @Override
    public ToiRequestOptions placeholder(Drawable drawable) {
        return (ToiRequestOptions) super.placeholder(drawable);
    }

    @Override
    public ToiRequestOptions priority(Priority priority) {
        return (ToiRequestOptions) super.priority(priority);
    }

    /**
     * Merges the given options into these; ToiRequestManager uses this to wrap options of other
     * classes.
     */
    @Override
    public ToiRequestOptions apply(BaseRequestOptions<?> options) {
        return (ToiRequestOptions) super.apply(options);
    }

    /**
     * After this, each change produces a modified copy instead of changing this object.
     */
    @Override
    public ToiRequestOptions autoClone() {
        return (ToiRequestOptions) super.autoClone();
    }

    @Override
    public ToiRequestOptions centerCrop() {
        return (ToiRequestOptions) super.centerCrop();
    }

    @Override
    public ToiRequestOptions centerInside() {
        return (ToiRequestOptions) super.centerInside();
    }

    /**
     * The copy keeps the runtime class, so the cast holds.
     */
    @Override
    public ToiRequestOptions clone() {
        return (ToiRequestOptions) super.clone();
    }

    @Override
    public ToiRequestOptions decode(Class<?> resourceClass) {
        return (ToiRequestOptions) super.decode(resourceClass);
    }

    /**
     * Extra cache key component; different signatures keep separate cache entries.
     */
    @Override
    public ToiRequestOptions signature(Key key) {
        return (ToiRequestOptions) super.signature(key);
    }

    /**
     * ALL, as loadInto uses it, caches both the source data and the transformed results on disk.
     */
    @Override
    public ToiRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (ToiRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public ToiRequestOptions downsample(DownsampleStrategy strategy) {
        return (ToiRequestOptions) super.downsample(strategy);
    }

    /**
     * Drawable resource shown if the load fails.
     */
    @Override
    public ToiRequestOptions error(int value) {
        return (ToiRequestOptions) super.error(value);
    }

    /**
     * Further changes then throw, unless autoClone was also set.
     */
    @Override
    public ToiRequestOptions lock() {
        super.lock();
        return this;
    }

    /**
     * Bypasses the memory cache only; the disk cache is still governed by diskCacheStrategy.
     */
    @Override
    public ToiRequestOptions skipMemoryCache(boolean value) {
        return (ToiRequestOptions) super.skipMemoryCache(value);
    }

    /**
     * The optional forms skip resource types without a matching transformation instead of failing.
     */
    @Override
    public ToiRequestOptions optionalCenterCrop() {
        return (ToiRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public ToiRequestOptions optionalCenterInside() {
        return (ToiRequestOptions) super.optionalCenterInside();
    }

    @Override
    public ToiRequestOptions optionalFitCenter() {
        return (ToiRequestOptions) super.optionalFitCenter();
    }
}
