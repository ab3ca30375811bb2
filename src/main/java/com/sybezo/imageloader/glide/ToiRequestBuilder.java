/*
 * Subclass of Glide's RequestBuilder that overrides its chainable methods to return
 * ToiRequestBuilder, so chains started from ToiRequestManager keep this type. Each override calls
 * the parent. Most cast the parent's result, relying on it being this builder or a copy of it,
 * while transition, addListener and the load methods return this directly.
 */
package com.sybezo.imageloader.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public class ToiRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Package-private; ToiRequestManager.as is where instances are made.
     */
    ToiRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public ToiRequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        super.transition(transitionOptions);
        return this;
    }

    /**
     * Adds to the listeners already set, whereas listener replaces them.
     */
    @Override
    public ToiRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> listener) {
        super.addListener(listener);
        return this;
    }

    /**
     * Applies one bitmap transformation; transforms passes several.
     */
    @Override
    public ToiRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
        return (ToiRequestBuilder) super.transform(transformation);
    }

    @Override
    public ToiRequestBuilder<TranscodeType> useAnimationPool(boolean value) {
        return (ToiRequestBuilder) super.useAnimationPool(value);
    }

    /**
     * Not an override. It forwards the varargs unchanged to transform and casts the result.
     */
    @Deprecated
    public ToiRequestBuilder<TranscodeType> transforms(Transformation<Bitmap>... transformations) {
        return (ToiRequestBuilder) super.transform(transformations);
    }

    @Override
    public <Y> ToiRequestBuilder<TranscodeType> set(Option<Y> option, Y value) {
        return (ToiRequestBuilder) super.set(option, value);
    }

    /**
     * Loads at a fraction of the target size, e.g. 0.5 on a 200 by 100 target requests 100 by 50;
     * Glide accepts only values from 0 to 1.
     */
    @Override
    public ToiRequestBuilder<TranscodeType> sizeMultiplier(float multiplier) {
        return (ToiRequestBuilder) super.sizeMultiplier(multiplier);
    }

    /**
     * When true, the load fails instead of fetching anything not already cached.
     */
    @Override
    public ToiRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean value) {
        return (ToiRequestBuilder) super.onlyRetrieveFromCache(value);
    }

    /**
     * Pixel size to load at, in place of the size measured from the target.
     */
    @Override
    public ToiRequestBuilder<TranscodeType> override(int width, int height) {
        return (ToiRequestBuilder) super.override(width, height);
    }

    @Override
    public ToiRequestBuilder<TranscodeType> placeholder(int value) {
        return (ToiRequestBuilder) super.placeholder(value);
    }

    @Override
    public ToiRequestBuilder<TranscodeType> placeholder(Drawable drawable) {
        return (ToiRequestBuilder) super.placeholder(drawable);
    }

    /**
     * Scheduling priority relative to other loads.
     */
    @Override
    public ToiRequestBuilder<TranscodeType> priority(Priority priority) {
        return (ToiRequestBuilder) super.priority(priority);
    }

    /**
     * Merges the given options into this builder's options.
     */
    @Override
    public ToiRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> options) {
        return (ToiRequestBuilder) super.apply(options);
    }

    @Override
    public ToiRequestBuilder<TranscodeType> centerCrop() {
        return (ToiRequestBuilder) super.centerCrop();
    }

    @Override
    public ToiRequestBuilder<TranscodeType> centerInside() {
        return (ToiRequestBuilder) super.centerInside();
    }

    /**
     * The copy keeps this runtime class, so the cast holds.
     */
    @Override
    public ToiRequestBuilder<TranscodeType> clone() {
        return (ToiRequestBuilder) super.clone();
    }

    @Override
    public ToiRequestBuilder<TranscodeType> decode(Class<?> resourceClass) {
        return (ToiRequestBuilder) super.decode(resourceClass);
    }

    /**
     * Adds a key to the cache key, so loads with different signatures are cached apart.
     */
    @Override
    public ToiRequestBuilder<TranscodeType> signature(Key key) {
        return (ToiRequestBuilder) super.signature(key);
    }

    @Override
    public ToiRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        return (ToiRequestBuilder) super.diskCacheStrategy(strategy);
    }

    /**
     * Chooses how the source is scaled down while decoding.
     */
    @Override
    public ToiRequestBuilder<TranscodeType> downsample(DownsampleStrategy strategy) {
        return (ToiRequestBuilder) super.downsample(strategy);
    }

    /**
     * Drawable resource shown when the load fails.
     */
    @Override
    public ToiRequestBuilder<TranscodeType> error(int value) {
        return (ToiRequestBuilder) super.error(value);
    }

    /**
     * Replaces all listeners with this one.
     */
    @Override
    public ToiRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> listener) {
        return (ToiRequestBuilder) super.listener(listener);
    }

    /**
     * Sets the model to load and returns this rather than casting.
     */
    @Override
    public ToiRequestBuilder<TranscodeType> load(String url) {
        super.load(url);
        return this;
    }

    @Override
    public ToiRequestBuilder<TranscodeType> load(Object model) {
        super.load(model);
        return this;
    }

    /**
     * Skips the memory cache only; disk caching follows diskCacheStrategy.
     */
    @Override
    public ToiRequestBuilder<TranscodeType> skipMemoryCache(boolean value) {
        return (ToiRequestBuilder) super.skipMemoryCache(value);
    }

    /**
     * The optional forms apply the crop or fit only to resource types that support it, and skip
     * the rest instead of failing.
     */
    @Override
    public ToiRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (ToiRequestBuilder) super.optionalCenterCrop();
    }

    @Override
    public ToiRequestBuilder<TranscodeType> optionalCenterInside() {
        return (ToiRequestBuilder) super.optionalCenterInside();
    }

    @Override
    public ToiRequestBuilder<TranscodeType> optionalFitCenter() {
        return (ToiRequestBuilder) super.optionalFitCenter();
    }
}
