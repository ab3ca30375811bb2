/*
 * Configures Glide for the app. Network loads go through OkHttp with 30-second connect and read
 * timeouts, and the disk cache lives in internal storage, sized from the shared loader's
 * retryCount. clearCache empties both the memory and the disk cache.
 */
package com.sybezo.imageloader.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.sybezo.imageloader.ImageLoaderCallbacks;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class ToiGlideModule extends AppGlideModule {
    private static final int cacheSizeMb;

    static {
        // Read once at class load, which also creates the shared loader; the default 20 gives 20 *
        // 1024 * 1024 = 20,971,520 bytes.
        cacheSizeMb = ImageLoaderCallbacks.getInstance().getConfig().getRetryCount();
    }

    public static void clearCache(final Context context) {
        // Glide requires memory clearing on the main thread and disk clearing off it, hence the
        // separate thread.
        Glide.get(context).clearMemory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }).start();
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30L, TimeUnit.SECONDS);
        builder.readTimeout(30L, TimeUnit.SECONDS);
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(builder.build()));
    }

    @Override
    public void applyOptions(Context context, GlideBuilder glideBuilder) {
        // The byte count is an int product, valid for values up to 2047.
        glideBuilder.setDiskCache(new com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory(context, cacheSizeMb * 1024 * 1024));
    }
}
