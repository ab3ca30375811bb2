package com.sybezo.imageloader.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Narrows builder return types so callers reached through GlideHelper get ToiRequestBuilder
 * without casting.
 */
public class ToiRequestManager extends RequestManager {
    public ToiRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public ToiRequestBuilder<Bitmap> b() {
        return (ToiRequestBuilder) super.b();
    }

    @Override
    public ToiRequestBuilder<Drawable> c() {
        return (ToiRequestBuilder) super.c();
    }

    @Override
    public ToiRequestBuilder<File> f() {
        return (ToiRequestBuilder) super.f();
    }

    @Override
    public ToiRequestBuilder<Drawable> load(String url) {
        return (ToiRequestBuilder) super.load(url);
    }

    @Override
    protected void m(RequestOptions options) {
        if (options instanceof ToiRequestOptions) {
            super.m(options);
        } else {
            super.m(new ToiRequestOptions().apply(options));
        }
    }

    @Override
    public <ResourceType> ToiRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        return new ToiRequestBuilder<>(glide, this, resourceClass, context);
    }
}
