/*
 * Gson-mapped description of one server, where getUrl lets a JVM system property replace the
 * mapped address.
 */
package com.mellabex.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The server of one environment: its base URL (no trailing slash; the service paths start with
 * "/") and two settings handed to ConfigManager. The system setting "mellabex.baseUrl", when
 * given, points the SDK at another server (loopback in tests).
 */
public class ApiEndpoint implements Serializable {

    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("first_setting")
    @Expose
    private String firstSetting;

    @SerializedName("second_setting")
    @Expose
    private String secondSetting;

    public String getUrl() {
        // getProperty falls back to the mapped url only while the property is unset, so a set
        // property wins over any stored value; with neither present the result is null.
        return System.getProperty("mellabex.baseUrl", url);
    }

    public String getFirstSetting() {
        return firstSetting;
    }

    public String getSecondSetting() {
        return secondSetting;
    }
}
