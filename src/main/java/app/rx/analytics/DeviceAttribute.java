/*
 * Maps each device, app, location and install-source attribute to the string key it is sent under,
 * read back through getKey.
 */
package app.rx.analytics;

public enum DeviceAttribute {
    NETWORK("network"),
    APP_VERSION("appVersion"),
    APP_VERSION_CODE("appVersionCode"),
    DEVICE_MODEL("deviceModel"),
    DEVICE_MAUFACTURER("deviceManufacturer"),
    OS_VERSION("osVersion"),
    OS_API_LEVEL("osAPILevel"),
    DEVICE_LOCALE("localeLang"),
    DEVICE_TIMEZONE("timezone"),
    LATITUDE("latitude"),
    LONGITUDE("longitude"),
    CITY("city"),
    COUNTRY("country"),
    REGION("region"),
    SOURCE("source"),
    ANDROID_ID("androidId"),
    ADVERTISEMENT_ID("advertisementId"),
    OLD_VERSION_NAME("old_version"),
    NEW_VERSION_NAME("new_version");


    /**
     * Set once by the constructor and never reassigned, so each constant's key is fixed; the
     * version pair uses snake_case keys unlike the rest.
     */
    private String key;

    DeviceAttribute(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
