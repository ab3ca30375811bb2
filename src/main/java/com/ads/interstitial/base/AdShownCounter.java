/*
 * Keeps a daily count of shown ads for each ad type in the shared preference store, saving each
 * count next to the date it belongs to. A read resets the count to zero whenever the stored date
 * is not today, so an increment always builds on the current day's value.
 */
package com.ads.interstitial.base;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/**
 * Counter object for number of ads shown
 *
 */
public final class AdShownCounter {
    /**
     * Goes after an "<adType>_" prefix, so for adType "dfp" the count key becomes
     * "dfp_KEY_SHOWN_COUNT".
     */
    private static final String shownCountKey = "KEY_SHOWN_COUNT";
    private static final String shownDateKey = "KEY_SHOWN_DATE";

    public static final class AdShownCounterHelper {
        private AdShownCounterHelper() {
        }

        private String appendCountKey(String adType) {
            return adType + "_" + AdShownCounter.shownCountKey;
        }

        private String appendDateKey(String adType) {
            return adType + "_" + AdShownCounter.shownDateKey;
        }

        private String getStoredDate(Context context, String adType) {
            return SharedPrefsStore.instance.getString(context, appendDateKey(adType));
        }

        @NotNull
        private String today() {
            // Uses the device's default locale; the code only compares this string for equality
            // with the stored one.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        }

        public final int getShownCount(@NotNull Context context, @NotNull String adType) {
            String today = today();
            // When no date is stored yet, getString yields an empty string that never matches, so
            // the reset path below runs on first use.
            if (today.equals(getStoredDate(context, adType))) {
                return SharedPrefsStore.instance.getInt(context, appendCountKey(adType), 0);
            }

            // Storing today's date with a zero count starts the new day, so later reads today take
            // the early return above.
            SharedPrefsStore.instance.putString(context, appendDateKey(adType), today);
            SharedPrefsStore.instance.putInt(context, appendCountKey(adType), 0);

            return 0;
        }

        public final void incrementShownCount(@NotNull Context context, @NotNull String adType) {
            // The count is read before it is written, so the first show of a new day stores 1
            // rather than yesterday's total plus one.
            SharedPrefsStore.instance.putInt(context, appendCountKey(adType), getShownCount(context, adType) + 1);
        }
    }

    public static final String getShownCountKey() {
        return shownCountKey;
    }

    public static final String getShownDateKey() {
        return shownDateKey;
    }

    public static final AdShownCounterHelper helper = new AdShownCounterHelper();
}
