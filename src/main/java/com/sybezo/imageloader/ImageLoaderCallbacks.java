/*
 * Loads images through Glide, using an injected RequestManager when one is given and Glide.with on
 * the supplied context otherwise. ImageRequest reaches loadInto through load, which turns the
 * request into Glide options, a transform, a transition and a listener before loading into the
 * view. The other methods fetch bitmaps, blocking or through a listener, or set a view background.
 * getInstance holds a shared instance whose config supplies the defaults read by ImageRequest and
 * ToiGlideModule.
 */
package com.sybezo.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.sybezo.imageloader.glide.transformation.RoundedCornersTransformation;

import java.security.MessageDigest;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class ImageLoaderCallbacks {
    /**
     * Created lazily under the class lock in getInstance; the no-arg constructor is the only one
     * that sets config.
     */
    private static ImageLoaderCallbacks instance;
    public static boolean debugEnabled;
    /**
     * Set once the feed library, whose cache the images share, is set up at start.
     */
    public static boolean enabled;

    /**
     * Null unless the RequestManager constructor was used; each method then falls back to
     * Glide.with on a context.
     */
    private RequestManager requestManager;
    private ImageLoaderConfig config;

    public static synchronized ImageLoaderCallbacks getInstance() {
        if (instance == null) {
            instance = new ImageLoaderCallbacks();
        }
        return instance;
    }

    public interface ImageLoadCallback {
        void onImageLoaded(Drawable drawable);

        void onImageLoadingFailed();
    }

    /**
     * sizeLimit 300 becomes each new ImageRequest's sampleSize, which switches on cross-fade;
     * retryCount 20 becomes the disk cache size in ToiGlideModule, 20 * 1024 * 1024 bytes.
     */
    public ImageLoaderCallbacks() {
        this.config = new ImageLoaderConfig().withDefaults();
        this.config.setSizeLimit(300);
        this.config.setRetryCount(20);
    }

    /**
     * Blocks the calling thread until Glide finishes; an interruption or a failed load prints the
     * stack trace and returns null.
     */
    private Bitmap fetchBitmap(Context context, String url) {
        RequestManager requestManager = this.requestManager;
        // The fallback uses the application context, so the request follows the application's
        // lifecycle rather than a screen's.
        Future future = (requestManager == null ? Glide.with(context.getApplicationContext()) : requestManager).asBitmap().load(url).submit();
        try {
            return (Bitmap) future.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
            return null;
        } catch (ExecutionException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void loadInto(ImageRequest imageRequest, ImageView imageView) {
        // Cancels any request still bound to this view first, so an earlier load cannot finish
        // into it after the new one starts.
        Glide.with(imageView.getContext()).clear(imageView);
        Log.d("TOIImageLoader", "IMAGE_URL : " + imageRequest.getUrl());
        RequestManager requestManager = this.requestManager;
        if (requestManager == null) {
            requestManager = Glide.with(imageView.getContext());
        }
        // A null drawable placeholder lets a nonzero resource id serve instead; the option calls
        // change options in place and their return values are not used.
        BaseRequestOptions options = new RequestOptions().placeholder(imageRequest.getPlaceholder());
        if (imageRequest.getPlaceholder() == null && imageRequest.getPlaceholderResId() != 0) {
            options.placeholder(imageRequest.getPlaceholderResId());
        }
        // Size is overridden only when height is nonzero, so requests built with setUrl keep
        // Glide's sizing from the view.
        if (imageRequest.getHeight() != 0) {
            options.override(imageRequest.getWidth(), imageRequest.getHeight());
        }
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        // skipCache bypasses only the memory cache; the disk cache strategy stays ALL.
        if (imageRequest.isSkipCache()) {
            options.skipMemoryCache(true);
        }
        if (imageRequest.getTransform() != null) {
            // RoundedCornersTransformation maps to Glide's RoundedCorners with its radius; any
            // other transform is wrapped so Glide calls its transform and updateDigest, ignoring
            // the pool and the output size.
            if (imageRequest.getTransform() instanceof RoundedCornersTransformation) {
                options.transform(new RoundedCorners(((RoundedCornersTransformation) imageRequest.getTransform()).getRadius()));
            } else {
                options.transform(new BitmapTransformation() {
                    @Override
                    public void updateDiskCacheKey(MessageDigest messageDigest) {
                        imageRequest.getTransform().updateDigest(messageDigest);
                    }

                    @Override
                    protected Bitmap transform(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
                        return imageRequest.getTransform().transform(bitmap);
                    }
                });
            }
        }
        RequestBuilder<Drawable> request = requestManager.load(imageRequest.getUrl());
        // Cross-fade depends only on sampleSize being nonzero; setSampleSize(0) turns it off.
        if (imageRequest.getSampleSize() != 0) {
            request.transition(DrawableTransitionOptions.withCrossFade());
        }
        request.apply(options);
        request.listener(new RequestListener<Drawable>() {
            // Returning false lets Glide go on with its normal error handling for the view after
            // the callback.
            @Override
            public boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (imageRequest.getCallback() == null) {
                    return false;
                }
                imageRequest.getCallback().onImageLoadingFailed();
                return false;
            }

            // A GIF gets loop count 0 before the callback; returning false still lets Glide set
            // the drawable on the view.
            @Override
            public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (drawable instanceof GifDrawable) {
                    ((GifDrawable) drawable).setLoopCount(0);
                }
                if (imageRequest.getCallback() == null) {
                    return false;
                }
                imageRequest.getCallback().onImageLoaded(drawable);
                return false;
            }
        });
        request.into(imageView);
    }

    /**
     * There is no failure path, so a failed load leaves the background unchanged; the target is
     * not the view, so clearing the view does not cancel this load.
     */
    public void loadBackground(Context context, String url, final View view) {
        RequestManager requestManager = this.requestManager;
        if (requestManager == null) {
            requestManager = Glide.with(context.getApplicationContext());
        }
        requestManager.load(url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                view.setBackground(drawable);
            }
        });
    }

    public ImageLoaderConfig getConfig() {
        return this.config;
    }

    public void load(ImageRequest imageRequest, ImageView imageView) {
        loadInto(imageRequest, imageView);
    }

    public Bitmap getBitmap(Context context, String url) {
        return fetchBitmap(context, url);
    }

    /**
     * Returns at once; the result reaches only the listener, since the returned future is dropped.
     */
    public void loadBitmapAsync(Context context, String url, RequestListener<Bitmap> listener) {
        RequestManager requestManager = this.requestManager;
        (requestManager == null ? Glide.with(context.getApplicationContext()) : requestManager).asBitmap().load(url).listener(listener).submit();
    }

    /**
     * Blocks until the bitmap is loaded; for use off the main thread.
     */
    public Bitmap loadBitmap(Context context, String url) {
        return getBitmap(context, url);
    }

    public void loadBitmap(Context context, String url, RequestListener<Bitmap> listener) {
        loadBitmapAsync(context, url, listener);
    }

    /**
     * Loads the image as the view's background.
     */
    public void loadImage(Context context, String url, View view) {
        loadBackground(context, url, view);
    }

    /**
     * config stays null here, so getConfig on this instance returns null; ImageRequest reads its
     * defaults from getInstance, not from this loader.
     */
    public ImageLoaderCallbacks(RequestManager requestManager) {
        this.requestManager = requestManager;
    }
}
