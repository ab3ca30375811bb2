/*
 * Gathers values for analytics events: a news item's fields as a key/value map, the chosen reading
 * text size, the signed-in user's mobile number, the default home section, and the notification
 * state built from the OS setting and the app's push setting. Each static method reads its own
 * source directly: the item, resources, shared preferences, the stored user or push settings. Most
 * fall back to a fixed default when the value is missing, so no method depends on another having
 * been called first.
 */
package com.sybezo.reader.app.common.analytics;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

import com.mum.reader.R;
import com.melrodor.library.models.User;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.analytics.seldelix.SeldeLixKeysConstants;
import com.sybezo.reader.app.common.utils.TOISSOUtils;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.model.ListItem;
import com.sybezo.reader.model.NewsItems;
import com.gartevo.push.PushSettings;

import java.util.HashMap;

/**
 *
 * This class utility to build analytics event object
 */

public final class AnalyticsUtils {

    public AnalyticsUtils() {
    }

    /**
     * This method transforms a news {@link ListItem} into a map of event attributes
     *
     * @param listItem object
     * @return map of news attributes, empty if the item is not a news item
     */

    public static HashMap<String, Object> transformNewsEvent(ListItem listItem) {
        HashMap<String, Object> map = new HashMap<>();
        // Anything other than a NewsItems.NewsItem, including null, yields an empty map rather
        // than null, so callers can merge or iterate the result without a check.
        if (listItem == null || !(listItem instanceof NewsItems.NewsItem)) {
            return map;
        }

        // The casts rely on the instanceof check above; URL and section come from the news
        // subtype, while the remaining attributes are read through ListItem.
        map.put(SeldeLixKeysConstants.KEY_URL, ((NewsItems.NewsItem) listItem).getWebUrl());
        map.put(SeldeLixKeysConstants.KEY_MSID, listItem.getId());
        map.put(SeldeLixKeysConstants.KEY_SECTION, ((NewsItems.NewsItem) listItem).getSection());
        map.put(SeldeLixKeysConstants.KEY_AGENCY, listItem.getAgency());
        map.put(SeldeLixKeysConstants.KEY_STORY_TITLE, listItem.getHeadLine());
        map.put(SeldeLixKeysConstants.KEY_SCREEN_TYPE, listItem.getTemplate());
        // TextUtils.isEmpty is true for null or "", so the session source key is left out entirely
        // instead of being stored blank.
        if (!TextUtils.isEmpty(listItem.getSectionGtmStr())) {
            map.put(SeldeLixKeysConstants.KEY_SESSION_SOURCE, listItem.getSectionGtmStr());
        }
        return map;
    }

    @NonNull
    public static String getTextSize(Context mContext) {
        // The stored preference is an index into font_arr and defaults to 1 when unset; an index
        // outside the array, e.g. 5 with three entries or -1, also falls back to 1, which requires
        // font_arr to hold at least two entries.
        String[] fontArray = mContext.getResources().getStringArray(R.array.font_arr);
        int selectedItemPosition = TOISharedPreferenceUtil.getIntPrefrences(TOIApplication.getAppContext(), "SETTINGS_TEXTSIZE", 1);
        if (selectedItemPosition >= fontArray.length || selectedItemPosition < 0) {
            selectedItemPosition = 1;
        }
        return fontArray[selectedItemPosition];
    }

    /**
     * Returns "" when no user is stored or the user has no mobile number, so the result can go
     * straight into event attributes.
     */
    public static String getMobileNumber() {
        User user = TOISSOUtils.checkCurrentUserFromPref();
        if (user != null && user.isMobileAvailable()) {
            return user.getMobile();
        } else {
            return "";
        }
    }

    public static String getDefaultHome() {
        // An unset or empty preference falls back to "Top-01".
        String defaultSection = TOISharedPreferenceUtil.getStringPrefrences(TOIApplication.getAppContext(), "default_section");
        if (TextUtils.isEmpty(defaultSection)) {
            defaultSection = "Top-01";
        }
        return defaultSection;
    }

    /**
     * Combines two switches into one of four labels: the first half is the OS-level permission
     * from NotificationManagerCompat, the second is the app's own push opt-out; e.g. OS enabled
     * with PushSettings disabled gives "OS_On_App_Off".
     */
    public static String getNotificationOptedStatus(Context context) {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        if (notificationManagerCompat.areNotificationsEnabled()) {
            if (PushSettings.isNotificationDisabled()) {
                return "OS_On_App_Off";
            } else {
                return "OS_On_App_On";
            }
        } else {
            if (PushSettings.isNotificationDisabled()) {
                return "OS_Off_App_Off";
            } else {
                return "OS_Off_App_On";
            }
        }
    }

    /**
     * True only when the OS allows notifications and the app's push setting is not disabled, i.e.
     * exactly the "OS_On_App_On" case of getNotificationOptedStatus.
     */
    public static boolean isNotificationEnabled(Context context) {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        if (notificationManagerCompat.areNotificationsEnabled()) {
            return !PushSettings.isNotificationDisabled();
        } else {
            return false;
        }
    }
}
