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

/**
 * Each override narrows the return type so a chain keeps ToiRequestOptions. Every cast assumes
 * super returns this object or another ToiRequestOptions; otherwise it throws ClassCastException.
 */
public final class ToiRequestOptions extends RequestOptions implements Cloneable {
    @Override
    public ToiRequestOptions h0(Transformation<Bitmap> transformation) {
        return (ToiRequestOptions) super.h0(transformation);
    }

    @Override
    public ToiRequestOptions m0(boolean value) {
        return (ToiRequestOptions) super.m0(value);
    }

    @Override
    public <Y> ToiRequestOptions set(Option<Y> option, Y value) {
        return (ToiRequestOptions) super.set(option, value);
    }

    @Override
    public ToiRequestOptions sizeMultiplier(float multiplier) {
        return (ToiRequestOptions) super.sizeMultiplier(multiplier);
    }

    @Override
    public ToiRequestOptions g0(boolean value) {
        return (ToiRequestOptions) super.g0(value);
    }

    @Override
    public ToiRequestOptions override(int width, int height) {
        return (ToiRequestOptions) super.override(width, height);
    }

    @Override
    public ToiRequestOptions X(int value) {
        return (ToiRequestOptions) super.X(value);
    }

    @Override
    public ToiRequestOptions Y(Drawable drawable) {
        return (ToiRequestOptions) super.Y(drawable);
    }

    @Override
    public ToiRequestOptions priority(Priority priority) {
        return (ToiRequestOptions) super.priority(priority);
    }

    @Override
    public ToiRequestOptions apply(BaseRequestOptions<?> options) {
        return (ToiRequestOptions) super.apply(options);
    }

    @Override
    public ToiRequestOptions b() {
        return (ToiRequestOptions) super.b();
    }

    @Override
    public ToiRequestOptions d() {
        return (ToiRequestOptions) super.d();
    }

    @Override
    public ToiRequestOptions e() {
        return (ToiRequestOptions) super.e();
    }

    @Override
    public ToiRequestOptions clone() {
        return (ToiRequestOptions) super.clone();
    }

    @Override
    public ToiRequestOptions decode(Class<?> resourceClass) {
        return (ToiRequestOptions) super.decode(resourceClass);
    }

    @Override
    public ToiRequestOptions signature(Key key) {
        return (ToiRequestOptions) super.signature(key);
    }

    @Override
    public ToiRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (ToiRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public ToiRequestOptions downsample(DownsampleStrategy strategy) {
        return (ToiRequestOptions) super.downsample(strategy);
    }

    @Override
    public ToiRequestOptions l(int value) {
        return (ToiRequestOptions) super.l(value);
    }

    @Override
    public ToiRequestOptions P() {
        super.P();
        return this;
    }

    @Override
    public ToiRequestOptions Q(boolean value) {
        return (ToiRequestOptions) super.Q(value);
    }

    @Override
    public ToiRequestOptions R() {
        return (ToiRequestOptions) super.R();
    }

    @Override
    public ToiRequestOptions S() {
        return (ToiRequestOptions) super.S();
    }

    @Override
    public ToiRequestOptions T() {
        return (ToiRequestOptions) super.T();
    }
}
