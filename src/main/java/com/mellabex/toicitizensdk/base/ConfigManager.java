/*
 * A singleton holding the report API settings (source id, API key query and base URL) parsed from
 * a JSON app config. Until loadConfig finds a matching config, each getter returns an empty
 * string. Parsing picks the first config whose app name matches the hard-wired project and reads
 * its second environment. Any exception is printed, and fields set before it keep their new
 * values.
 */
package com.mellabex.toicitizensdk.base;

import com.google.gson.Gson;
import com.mellabex.media.ProjectType;
import com.mellabex.config.ApiEndpoint;
import com.mellabex.config.AppConfig;
import com.mellabex.config.AppConfigResponse;

public class ConfigManager {

    /**
     * Created at class load, so getInstance hands out this same object on every call.
     */
    private static ConfigManager instance = new ConfigManager();

    /**
     * Empty by default, so the getters return "" before a successful loadConfig.
     */
    private String userId = "";
    private String endpoint = "";
    private String apiKeyQuery = "";

    public static ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }

        return instance;
    }

    private void setApiKeyQuery(String apiKeyQuery) {
        this.apiKeyQuery = apiKeyQuery;
    }

    private void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    private void parseConfig(String data) {

        try {
            Gson gson = new Gson();

            // For null or empty input, Gson returns null and nothing is applied.
            AppConfigResponse appConfigResponse = gson.fromJson(data, AppConfigResponse.class);

            if (appConfigResponse != null) {

                String appName = "";
                // the project type is fixed to MELLABEX here
                switch (ProjectType.MELLABEX) {
                    // Because the switch value is fixed, appName always ends up "MELLABEX". The
                    // other cases map other project types to their short names.
                    case MELLABEX:
                        appName = "MELLABEX";
                        break;
                    case NBTCR:
                        appName = "NBTCR";
                        break;
                    case MATA:
                        appName = "MTCR";
                        break;
                    case NPTCR:
                        appName = "NTCR";
                        break;
                    case ESAMAY:
                        appName = "ESCR";
                        break;
                }

                // only the first config whose app name matches is applied
                for (AppConfig appConfig : appConfigResponse.getAppConfigs()) {
                    // Names match ignoring case, so "mellabex" also matches.
                    if (appConfig.getAppName().equalsIgnoreCase(appName)) {
                        setUserId(appConfig.getSource());

                        // A null API key makes replace throw. The outer catch prints it, but
                        // userId has already been set.
                        setApiKeyQuery("![CDATA[ApiKey=@apiKey@&UserId=]]".replace("@apiKey@", appConfig.getApiKey()));

                        // Takes the entry at index 1, the second environment. Fewer entries, or an
                        // entry that is not an ApiEndpoint, throws and is caught below.
                        ApiEndpoint endPoint = (ApiEndpoint) appConfig.getEnvironments().get(1);

                        setEndpoint(endPoint.getUrl());
                        applySecondSetting(endPoint.getSecondSetting());
                        applyFirstSetting(endPoint.getFirstSetting());
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyFirstSetting(String endpoint) {

    }

    private void applySecondSetting(String endpoint) {

    }

    private void setUserId(String userId) {
        this.userId = userId;
    }

    public String getApiKeyPrefix() {
        return apiKeyQuery;
    }

    public String getBaseUrl() {
        return endpoint;
    }

    public String getSource() {
        return userId;
    }

    private ConfigManager() {
    }

    /**
     * Each call replaces the fields only when a matching config is found. Otherwise earlier values
     * stay.
     */
    public void loadConfig(String data) {
        parseConfig(data);
    }
}
