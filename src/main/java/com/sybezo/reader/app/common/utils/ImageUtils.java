/*
 * Preloads gallery images through Glide so they are cached before their items scroll into view;
 * the caller keeps the set of requested ids between calls.
 */
package com.sybezo.reader.app.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.sybezo.reader.app.features.photos.vertical.GetUrlListener;
import com.sybezo.reader.model.ShowCaseItems;

import java.util.List;
import java.util.Set;

/**
 * Warms the image cache ahead of a scrolling gallery.
 */
public class ImageUtils {

    /**
     * Fetches into the cache the images of the visibleThreshold items from position on, each photo
     * id once: the ids already asked for are kept in the given set.
     */
    public static void downloadImagesForCaching(Context context, List<ShowCaseItems.ShowCaseItem> items,
                                                Set<String> requested, int position, int visibleThreshold,
                                                GetUrlListener urlListener) {
        // A null context, a null list or a negative position does nothing.
        if (context == null || items == null || position < 0) {
            return;
        }
        // The window stops at the list end: position 10, threshold 5 and 12 items preload only
        // items 10 and 11.
        for (int i = position; i < items.size() && i < position + visibleThreshold; i++) {
            ShowCaseItems.ShowCaseItem item = items.get(i);
            String photoId = item.getId();
            // Set.add returns false for an id already present, so repeats are skipped; items still
            // loading are skipped without being recorded and get another try on a later call.
            if (TextUtils.isEmpty(photoId) || item.isShowCaseLoading() || !requested.add(photoId)) {
                continue;
            }
            String url = urlListener.getUrl(photoId, item.getCaption());
            if (!TextUtils.isEmpty(url)) {
                // The application context ties the load to the app's lifetime instead of to a
                // screen's.
                Glide.with(context.getApplicationContext()).load(url).preload();
            }
        }
    }
}
