/*
 * Holds device and app details in one shared INSTANCE. Manufacturer, model and OS version come
 * from Build at construction, and the other fields stay null or 0 until setters fill them; for
 * example, ConfigStore.saveAaidAndLite sets aaid and lite. Getters return what was set, with two
 * exceptions: getUserAgent falls back to NetworkUtil2's default, and the adId accessors always go
 * through INSTANCE.
 */
package ads.config;

import ads.tracking.StringUtil;

import android.os.Build;

import com.ixvevel.colombia.android.internal.Log;

import java.util.Locale;
import java.util.TimeZone;

public class DeviceInfo {
    public static final Log.INTERNAL_LOG_LEVEL LOG_LEVEL = Log.INTERNAL_LOG_LEVEL.NONE;
    public static DeviceInfo INSTANCE = new DeviceInfo();
    public final String manufacturer;
    public final String model;
    public final String osVersion;
    public String adId = null;
    public String sdkVersion;
    public String deviceId;
    public String carrier;
    public String userAgent;
    public String locale;
    public String appName;
    public String aaid;
    public int lite;

    public DeviceInfo() {
        this.manufacturer = Build.MANUFACTURER;
        this.model = Build.MODEL;
        this.osVersion = Build.VERSION.RELEASE;
        deviceId = null;
        carrier = null;
        locale = null;
        appName = null;
        aaid = null;
        lite = 0;
        userAgent = null;
        sdkVersion = null;
    }

    public String getAaid() {
        return aaid;
    }

    public void setAaid(String aaid) {
        this.aaid = aaid;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    /**
     * Null means not set, so the default user agent is fetched on every call until setUserAgent
     * stores one.
     */
    public String getUserAgent() {
        return this.userAgent == null ? NetworkUtil2.getDefaultUserAgent() : this.userAgent;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    /**
     * Reads INSTANCE rather than this, so every DeviceInfo object shares one ad id; setAdId writes
     * the same way.
     */
    public String getAdId() {
        return INSTANCE.adId;
    }

    public void setAdId(String adId) {
        INSTANCE.adId = adId;
    }

    /**
     * Boxes the int field, so the result is never null.
     */
    public Integer getLite() {
        return lite;
    }

    public void setLite(int lite) {
        this.lite = lite;
    }

    /**
     * Returns the full locale string such as "en_US". If that string is empty or reading it
     * throws, it falls back to the bare language code such as "en".
     */
    public String detectLanguage() {
        try {
            if (!StringUtil.isEmpty(Locale.getDefault().toString()))
                return Locale.getDefault().toString();
        } catch (Exception e) {
            Log.b("Col:aos:5.2.2", "", e);
        }
        return Locale.getDefault().getLanguage();
    }

    /**
     * Asks for the short daylight-saving name (the first argument is true); any failure, including
     * an AssertionError, leaves "".
     */
    public String getTimeZoneName() {
        String timeZoneName = "";
        try {
            timeZoneName = TimeZone.getDefault().getDisplayName(true, TimeZone.SHORT);
        } catch (AssertionError | Exception e) {
        }
        return timeZoneName;
    }
}
