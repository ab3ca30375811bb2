/*
 * Gson wrapper for the toi_appconfig array of AppConfig entries; getAppConfigs returns null when
 * that key is absent.
 */
package com.mellabex.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AppConfigResponse implements Serializable {

    @SerializedName("toi_appconfig")
    @Expose
    private final List<AppConfig> appConfigs = null;

    public List<AppConfig> getAppConfigs() {
        return appConfigs;
    }

}
