/*
 * Immutable AutoValue bundle of device, app and user details, built through Builder and copied
 * with changes through toBuilder. fillMap writes five values into a string map under the KEY_
 * names, two of them read live from TOIApplication and Utils rather than taken from this value.
 * fillMapForSeldeLix writes a wider set of device and app details into an Object-valued map.
 */
package com.sybezo.reader.app.common.analytics;

import com.google.auto.value.AutoValue;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.utils.Utils;

import java.util.HashMap;

@AutoValue
public abstract class AnalyticsSystemParams {
    /**
     * Instance constants rather than abstract methods, so AutoValue does not treat them as
     * properties.
     */
    private final String KEY_CITY = "defaultCity";
    private final String KEY_NOTIFICATION_OPTED_IN = "notificationOptedIn";
    private final String KEY_TEXTSIZE = "textSize";
    private final String KEY_USER_LANGUAGES = "userLanguage";

    private final String KEY_USER_COUNTRY_CODE = "userCountryCode";
    private final String KEY_PRIME_PHONE_NUMBER = "profilePhoneNumber";
    private final String KEY_SESSION_SOURCE = "sessionSource";
    private final String KEY_PRIME_BLOCKER_EXPERIMENT = "primeBlockerExperiment";


    public static Builder builder() {
        return new AutoValue_AnalyticsSystemParams.Builder();
    }

    public abstract String getPlatform();

    public abstract String getCity();

    public abstract String getDeviceModelName();

    public abstract String getDeviceName();

    public abstract String getUserCity();

    public abstract String getUserState();


    public abstract String getOsVersion();

    public abstract String getAppVersion();

    public abstract String getAppVersionCode();

    public abstract String getAdvertisementId();

    public abstract String getDeviceId();

    public abstract String getUserId();

    public abstract boolean getLoggedIn();

    public abstract String getManufacturerName();

    public abstract String getProjectCode();

    public abstract String getUserCountryCode();

    public abstract String getPrimePhoneNumber();

    /**
     * Returns a builder holding this value's properties, for building a changed copy.
     */
    public abstract Builder toBuilder();

    /**
     * City, country code and phone number come from this value; session source and the plus-plug
     * template are fetched at call time, so two calls can differ. Entries already under these keys
     * are replaced.
     */
    public void fillMap(HashMap<String, String> dlMap) {
        dlMap.put(KEY_CITY, getCity());
        dlMap.put(KEY_USER_COUNTRY_CODE, getUserCountryCode());
        dlMap.put(KEY_PRIME_PHONE_NUMBER, getPrimePhoneNumber());
        dlMap.put(KEY_SESSION_SOURCE, TOIApplication.getInstance().getSessionSource());
        dlMap.put(KEY_PRIME_BLOCKER_EXPERIMENT, Utils.getPlusPlugTemplateForAnalytics());
    }

    /**
     * Writes the SeldeLix payload. loggedIn goes in as a Boolean, which is why this map takes
     * Object values.
     */
    public void fillMapForSeldeLix(HashMap<String, Object> dlMap) {
        // City and phone number are not written here; only the country code shares fillMap's key,
        // and the other entries use literal keys.
        dlMap.put(KEY_USER_COUNTRY_CODE, getUserCountryCode());
        dlMap.put("devicemanufacturer", getManufacturerName());
        dlMap.put("devicemodel", getDeviceModelName());
        dlMap.put("deviceName", getDeviceName());
        dlMap.put("userCity", getUserCity());
        dlMap.put("userState", getUserState());
        dlMap.put("osVersion", getOsVersion());
        dlMap.put("appVersion", getAppVersion());
        dlMap.put("appVersionCode", getAppVersionCode());
        dlMap.put("platform", getPlatform());
        // An advertising ID equal to "NA", in any letter case, leaves the advertisementId key out
        // of the map.
        if (!"NA".equalsIgnoreCase(getAdvertisementId()))
            dlMap.put("advertisementId", getAdvertisementId());
        dlMap.put("androidId", getDeviceId());
        dlMap.put("userSSOID", getUserId());
        dlMap.put("loggedIn", getLoggedIn());
        dlMap.put("projectCode", getProjectCode());

    }

    /**
     * No getter is marked nullable, so AutoValue's builder rejects null in each setter, and
     * build() fails unless every property, loggedIn included, has been set.
     */
    @AutoValue.Builder
    public static abstract class Builder {
        public abstract Builder setPlatform(String platform);

        public abstract Builder setManufacturerName(String manufacturerName);

        public abstract Builder setCity(String city);

        public abstract Builder setDeviceModelName(String deviceModelName);

        public abstract Builder setDeviceName(String deviceName);
        public abstract Builder setUserCity(String userCity);
        public abstract Builder setUserState(String userState);


        public abstract Builder setOsVersion(String osVersion);

        public abstract Builder setAppVersion(String appVersion);

        public abstract Builder setAppVersionCode(String appVersionCode);

        public abstract Builder setAdvertisementId(String advertisementId);

        public abstract Builder setDeviceId(String deviceId);

        public abstract Builder setUserId(String userId);

        public abstract Builder setLoggedIn(boolean value);

        public abstract Builder setProjectCode(String projectCode);

        public abstract Builder setUserCountryCode(String userCountryCode);

        public abstract Builder setPrimePhoneNumber(String primePhoneNumber);

        public abstract AnalyticsSystemParams build();

    }
}
