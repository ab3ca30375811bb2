// Stand-in for the ad network's core (not in the tree, no registry serves it): the SDK's entry.
// An ad service is not rebuilt here: getNativeAds answers every publisher request of the request with no
// fill, later on the main thread, through that request's own AdListener.onItemRequestFailed.
package com.ixvevel.colombia.android.service;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.ixvevel.colombia.android.internal.ColombiaException;

public final class Colombia {

    public enum LOG_LEVEL {
        NONE(0), PUBLIC(1), INTERNAL(2);

        private final int value;

        LOG_LEVEL(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private static Context appContext;

    private Colombia() {
    }

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }

    static Context appContext() {
        return appContext;
    }

    /** Where the SDK keeps downloaded creatives: the app's files folder (null before initialize). */
    public static String getStorageDirectory() {
        return appContext == null ? null : new java.io.File(appContext.getFilesDir(), "colombia").getPath();
    }

    /** The stand-in logs nothing of its own. */
    public static void setLogLevel(int level) {
    }

    public static boolean hasWritePermission() {
        return appContext != null && appContext.checkCallingOrSelfPermission(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static void getNativeAds(final ColombiaAdRequest request) throws ColombiaException {
        if (appContext == null) {
            throw new ColombiaException("Colombia is not initialized");
        }
        if (request == null) {
            throw new ColombiaException("null request");
        }
        // In this stub no ad is fetched: each publisher request with a listener gets
        // onItemRequestFailed with a no-fill ColombiaException, posted to the main thread, unlike
        // the real SDK, which requests ads from its network.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (PublisherAdRequest publisherRequest : request.getPublisherAdRequests()) {
                    AdListener listener = publisherRequest.getAdListener();
                    if (listener != null) {
                        listener.onItemRequestFailed(request, new ColombiaException("no fill"));
                    }
                }
            }
        });
    }
}
