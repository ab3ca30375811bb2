/*
 * Caches the device's advertising id and limit-ad-tracking flag in an eagerly created singleton.
 * getId starts a background lookup through AdvertisingIdClient while nothing is cached. On the
 * caught failures it falls back to ANDROID_ID and sets opt-out to true. Each call returns whatever
 * the cache holds at that moment, and later calls return and save to preferences the value the
 * thread stored.
 */
package com.sybezo.reader.app.common.utils;

import android.content.Context;
import android.provider.Settings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class UserAdvertisingId {

    private static UserAdvertisingId instance = new UserAdvertisingId();
    /**
     * User's advertising id or android_id in case of failure
     */
    private String userAdvertisingId = null;
    /**
     * {@code true} If user has opt-out of interest based ads
     */
    private boolean isUserOptOut = true;

    public static UserAdvertisingId getInstance() {
        return instance;
    }

    private UserAdvertisingId() {
    }

    /**
     * The first call normally returns null because the thread has not finished yet, and every call
     * made while the value is still null starts another lookup thread.
     */
    public String getId(final Context context) {
        if (userAdvertisingId == null) {
            new Thread(() -> {
                try {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context.getApplicationContext());
                    userAdvertisingId = adInfo.getId();
                    isUserOptOut = adInfo.isLimitAdTrackingEnabled();
                } catch (IOException | NullPointerException | GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
                    userAdvertisingId = Settings.Secure.getString(context.getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                    isUserOptOut = true;
                }
            }).start();
        }
        String advertisingId = userAdvertisingId;
        if (advertisingId != null) {
            TOISharedPreferenceUtil.writeToPrefrencesAsync(context, "user_advertisement_id", advertisingId);
        }
        return userAdvertisingId;
    }

    /**
     * Stays true until a lookup succeeds and stores the flag reported by Play services.
     */
    public boolean isLimitAdTrackingEnabled() {
        return isUserOptOut;
    }
}
