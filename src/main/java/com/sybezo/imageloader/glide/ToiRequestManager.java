/*
 * Glide RequestManager whose builders are ToiRequestBuilder and whose stored default options are
 * ToiRequestOptions. The as* and load overrides only narrow return types; as creates the builders,
 * and setRequestOptions wraps option objects of other classes.
 */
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

public class ToiRequestManager extends RequestManager {
    public ToiRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * The casts hold because the parent builds these through as, which here returns
     * ToiRequestBuilder.
     */
    @Override
    public ToiRequestBuilder<Bitmap> asBitmap() {
        return (ToiRequestBuilder) super.asBitmap();
    }

    @Override
    public ToiRequestBuilder<Drawable> asDrawable() {
        return (ToiRequestBuilder) super.asDrawable();
    }

    @Override
    public ToiRequestBuilder<File> asFile() {
        return (ToiRequestBuilder) super.asFile();
    }

    @Override
    public ToiRequestBuilder<Drawable> load(String url) {
        return (ToiRequestBuilder) super.load(url);
    }

    @Override
    protected void setRequestOptions(RequestOptions options) {
        // Options of another class are copied into a new ToiRequestOptions by apply, so the stored
        // defaults are always of this type.
        if (options instanceof ToiRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new ToiRequestOptions().apply(options));
        }
    }

    @Override
    public <ResourceType> ToiRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        return new ToiRequestBuilder<>(glide, this, resourceClass, context);
    }
}
