/*
 * Tracks how long each closed banner stays hidden, keyed as "BANNER_" plus the item id, in an
 * in-memory map backed by shared preferences. The single instance is created on the first
 * getInstance call.
 */
package com.sybezo.reader.app.features.banner.views;

import android.content.Context;

import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.model.NewsItems;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class BannerVisibilityManager {

    private static final String PREFIX_BANNER_ID = "BANNER_";
    private static BannerVisibilityManager instance;
    private HashMap<String, Long> closeExpireDateMap;

    private BannerVisibilityManager() {
        closeExpireDateMap = new HashMap<>();
    }

    public static BannerVisibilityManager getInstance() {
        if (instance == null) {
            instance = new BannerVisibilityManager();
        }
        return instance;
    }

    public boolean hasCloseExpired(Context context, String id) {
        String uid = PREFIX_BANNER_ID + id;
        // -1 marks "not cached": the preference is read and its value cached. A cached -1 is read
        // from preferences again on the next call.
        long expiryTime = -1;

        if (closeExpireDateMap.get(uid) != null) {
            expiryTime = closeExpireDateMap.get(uid);
        }

        if (expiryTime == -1) {
            expiryTime = TOISharedPreferenceUtil.getLongPrefrences(context, uid);
            closeExpireDateMap.put(uid, expiryTime);
        }

        // An expiry of 0, or one that has already passed, means the banner may show.
        return expiryTime == 0 || System.currentTimeMillis() > expiryTime;
    }

    protected boolean isBannerToShow(Context context, NewsItems.NewsItem newsItem) {
        // Trivia banners are never shown, whatever their close state.
        if (newsItem.getTemplate().equals("trivia")) return false;

        return getInstance().hasCloseExpired(context, newsItem.getId());
    }

    public void markAsClosed(Context context, String id, int days) {
        long expiryMills = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(days);
        String uid = PREFIX_BANNER_ID + id;
        // The map is updated at once, so visibility checks see the close before the asynchronous
        // preference write completes. For example, 7 days adds 604,800,000 ms to the current time.
        closeExpireDateMap.put(uid, expiryMills);
        TOISharedPreferenceUtil.writeToPrefrencesAsync(context, uid, expiryMills);
    }


}
