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

/**
 * Each override narrows the return type so a chain keeps ToiRequestBuilder. The casting overrides
 * throw ClassCastException if super returns any other builder type.
 */
public class ToiRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Package-private, so instances come from ToiRequestManager.as in this package.
     */
    ToiRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public ToiRequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        super.transition(transitionOptions);
        return this;
    }

    @Override
    public ToiRequestBuilder<TranscodeType> n0(RequestListener<TranscodeType> listener) {
        super.n0(listener);
        return this;
    }

    @Override
    public ToiRequestBuilder<TranscodeType> h0(Transformation<Bitmap> transformation) {
        return (ToiRequestBuilder) super.h0(transformation);
    }

    @Override
    public ToiRequestBuilder<TranscodeType> m0(boolean value) {
        return (ToiRequestBuilder) super.m0(value);
    }

    /**
     * Not an override. It forwards the varargs unchanged to l0 and casts the result.
     */
    @Deprecated
    public ToiRequestBuilder<TranscodeType> transforms(Transformation<Bitmap>... transformations) {
        return (ToiRequestBuilder) super.l0(transformations);
    }

    @Override
    public <Y> ToiRequestBuilder<TranscodeType> set(Option<Y> option, Y value) {
        return (ToiRequestBuilder) super.set(option, value);
    }

    @Override
    public ToiRequestBuilder<TranscodeType> sizeMultiplier(float multiplier) {
        return (ToiRequestBuilder) super.sizeMultiplier(multiplier);
    }

    @Override
    public ToiRequestBuilder<TranscodeType> g0(boolean value) {
        return (ToiRequestBuilder) super.g0(value);
    }

    @Override
    public ToiRequestBuilder<TranscodeType> override(int width, int height) {
        return (ToiRequestBuilder) super.override(width, height);
    }

    @Override
    public ToiRequestBuilder<TranscodeType> X(int value) {
        return (ToiRequestBuilder) super.X(value);
    }

    @Override
    public ToiRequestBuilder<TranscodeType> Y(Drawable drawable) {
        return (ToiRequestBuilder) super.Y(drawable);
    }

    @Override
    public ToiRequestBuilder<TranscodeType> priority(Priority priority) {
        return (ToiRequestBuilder) super.priority(priority);
    }

    @Override
    public ToiRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> options) {
        return (ToiRequestBuilder) super.apply(options);
    }

    @Override
    public ToiRequestBuilder<TranscodeType> d() {
        return (ToiRequestBuilder) super.d();
    }

    @Override
    public ToiRequestBuilder<TranscodeType> e() {
        return (ToiRequestBuilder) super.e();
    }

    @Override
    public ToiRequestBuilder<TranscodeType> clone() {
        return (ToiRequestBuilder) super.clone();
    }

    @Override
    public ToiRequestBuilder<TranscodeType> decode(Class<?> resourceClass) {
        return (ToiRequestBuilder) super.decode(resourceClass);
    }

    @Override
    public ToiRequestBuilder<TranscodeType> signature(Key key) {
        return (ToiRequestBuilder) super.signature(key);
    }

    @Override
    public ToiRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        return (ToiRequestBuilder) super.diskCacheStrategy(strategy);
    }

    @Override
    public ToiRequestBuilder<TranscodeType> downsample(DownsampleStrategy strategy) {
        return (ToiRequestBuilder) super.downsample(strategy);
    }

    @Override
    public ToiRequestBuilder<TranscodeType> l(int value) {
        return (ToiRequestBuilder) super.l(value);
    }

    @Override
    public ToiRequestBuilder<TranscodeType> A0(RequestListener<TranscodeType> listener) {
        return (ToiRequestBuilder) super.A0(listener);
    }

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

    @Override
    public ToiRequestBuilder<TranscodeType> Q(boolean value) {
        return (ToiRequestBuilder) super.Q(value);
    }

    @Override
    public ToiRequestBuilder<TranscodeType> R() {
        return (ToiRequestBuilder) super.R();
    }

    @Override
    public ToiRequestBuilder<TranscodeType> S() {
        return (ToiRequestBuilder) super.S();
    }

    @Override
    public ToiRequestBuilder<TranscodeType> T() {
        return (ToiRequestBuilder) super.T();
    }
}
