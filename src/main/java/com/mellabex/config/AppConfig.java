/*
 * Gson model for one app configuration entry: it maps the JSON keys app_name, source, environment
 * and ApiKey onto private fields that are read through getters only.
 */
package com.mellabex.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AppConfig implements Serializable {

    @SerializedName("app_name")
    @Expose
    private String appName;

    @SerializedName("source")
    @Expose
    private String source;

    /**
     * Stays null when the JSON has no environment key, so getEnvironments can return null rather
     * than an empty list.
     */
    @SerializedName("environment")
    @Expose
    private List<Environment> environments = null;

    @SerializedName("ApiKey")
    @Expose
    private String apiKey;

    public String getApiKey() {
        return apiKey;
    }

    public String getAppName() {
        return appName;
    }

    public List<Environment> getEnvironments() {
        return environments;
    }

    public String getSource() {
        return source;
    }
}
