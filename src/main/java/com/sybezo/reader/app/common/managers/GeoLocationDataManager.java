/*
 * Keeps the user's geo country and city in one shared instance, restoring them from preferences
 * and refreshing them from two master-feed URLs. fetchGeoDataIfRequired first loads any stored
 * values on a TaskManager job, then requests country and city. Each successful response replaces
 * the in-memory value, and only fresh network data is written back to preferences and, when it
 * differs from the held value, raised as an app event. A successful country response also starts a
 * channel-visibility lookup for that country code. Callers read the codes through getters that
 * return a default when nothing is known.
 */
package com.sybezo.reader.app.common.managers;

import android.text.TextUtils;

import com.library.asynctask.TaskManager;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.analytics.google.ga.GoogleAnalyticsManager;
import com.sybezo.reader.app.common.event.ToiAppEventsUtil;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.NetworkUtil;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.livetv.ChannelVisibilityManager;
import com.sybezo.reader.model.GeoCityCountry;

public class GeoLocationDataManager {
    /**
     * Lifetime of cached geo responses; the builders turn it into 60 * 12 = 720 minutes.
     */
    private static final int mGeoLocationCacheTimeHrs = 12;
    /**
     * Null until restored from preferences or returned by the country feed; its value is the raw
     * response body set by GeoLocationParser.
     */
    private GeoCityCountry mCountryItem;
    private GeoCityCountry mCityItem;
    private static GeoLocationDataManager sInstance;

    public interface Listener {
        void onDataLoaded(String countryCode);
    }

    private GeoLocationDataManager() {

    }

    /**
     * Synchronized so concurrent first calls share one instance, since the geo state lives in its
     * fields.
     */
    public static synchronized GeoLocationDataManager getInstance() {
        if (sInstance == null) {
            sInstance = new GeoLocationDataManager();
        }
        return sInstance;
    }

    /* Build request response for geo location */
    private FeedParams.GetParamBuilder buildCountryRequest(FeedManager.OnDataProcessed listener) {
        // The response body is not decoded as JSON; GeoLocationParser wraps the whole body as the
        // country value.
        return new FeedParams.GetParamBuilder(MasterFeedConstants.GEO_URL_COUNTRY, listener)
                .setCachingTimeInMins(60 * mGeoLocationCacheTimeHrs)
                .setModelClassForJson(GeoCityCountry.class)
                .setCustomParsing(new GeoLocationParser());
    }

    public void fetchCountryIfRequired() {
        // Skips the request unless the master feed is loaded and its URLs exist, in which case no
        // callback runs and no state changes.
        if (!(TOIApplication.getInstance().isMasterFeedAvailable() && TOIApplication.getInstance().getUrls() != null))
            return;

        FeedManager.getInstance().executeRequest(buildCountryRequest(response -> {
            FeedResponse feedResponse = (FeedResponse) response;
            if (feedResponse.hasSucceeded() && feedResponse.getBusinessObj() != null) {
                GeoCityCountry countryItem = (GeoCityCountry) feedResponse.getBusinessObj();
                // Cached responses only restore state: the change event and the preference write
                // happen only for network data, so a cache hit within 720 minutes raises no event.
                if (!feedResponse.isDataFromCache()) {
                    // Compared against the value restored from preferences, so an event fires on
                    // first detection or when the country differs, e.g. stored IN and new US.
                    if (isCountryChanged(countryItem)) {
                        ToiAppEventsUtil.triggerAppEvent(3, countryItem);
                    }
                    TOISharedPreferenceUtil
                            .writeToPrefrencesAsync(TOIApplication.getAppContext(), "KEY_GEO_LOCATION_COUNTRY", countryItem);
                }
                mCountryItem = countryItem;
                // Called after mCountryItem is updated, so anything it reads from this manager
                // sees the new value.
                Utils.setFeedParams();
                fetchCountrySpecificDataIfRequired();
            } else {
                // On failure an already known country is kept; only when none is known and the
                // device has internet is a GA event logged, and no retry is made.
                if (mCountryItem == null) {
                    if (NetworkUtil.hasInternetAccess(TOIApplication.getAppContext())) {
                        GoogleAnalyticsManager.getInstance().updateAnalyticGAEvent("LiveTV_View", "Location not Available", "NA");
                    }
                }
            }
        }).build());

    }


    private FeedParams.GetParamBuilder buildCityRequest(FeedManager.OnDataProcessed listener) {
        return new FeedParams.GetParamBuilder(MasterFeedConstants.GEO_URL_CITY, listener)
                .setCachingTimeInMins(60 * mGeoLocationCacheTimeHrs)
                .setModelClassForJson(GeoCityCountry.class)
                .setCustomParsing(new GeoLocationParser());
    }

    /**
     * Mirrors fetchCountryIfRequired for the city URL, event id 4 and the city preference key, but
     * logs nothing on failure.
     */
    private void fetchCityIfRequired() {
        if (!(TOIApplication.getInstance().isMasterFeedAvailable() && TOIApplication.getInstance().getUrls() != null))
            return;

        FeedManager.getInstance().executeRequest(buildCityRequest(response -> {
            FeedResponse feedResponse = (FeedResponse) response;
            if (feedResponse.hasSucceeded() && feedResponse.getBusinessObj() != null) {
                GeoCityCountry cityItem = (GeoCityCountry) feedResponse.getBusinessObj();
                if (!feedResponse.isDataFromCache()) {
                    if (isCityChanged(cityItem)) {
                        ToiAppEventsUtil.triggerAppEvent(4, cityItem);
                    }
                    TOISharedPreferenceUtil
                            .writeToPrefrencesAsync(TOIApplication.getAppContext(), "KEY_GEO_LOCATION_CITY", cityItem);
                }
                mCityItem = cityItem;
                Utils.setFeedParams();
                fetchCitySpecificDataIfRequired();
            }
        }).setCustomParsing(new GeoLocationParser()).build());

    }

    private void fetchCitySpecificDataIfRequired() {
        if (TextUtils.isEmpty(getCityCode())) {
            return;
        }
    }

    private void fetchCountrySpecificDataIfRequired() {
        // Goes through the async getter so the code comes from mCountryItem after it has been set;
        // an empty code stops before the channel lookup.
        getCountryCode(new Listener() {
            @Override
            public void onDataLoaded(String countryCode) {
                if (TextUtils.isEmpty(countryCode)) {
                    return;
                }
                ChannelVisibilityManager.getInstance().fetchChannelVisibilityForCountry(countryCode);
            }
        });

    }

    public void fetchGeoDataIfRequired() {
        TaskManager.getInstanse().queueJob(new TaskManager.TaskListner() {

            /* Used to prepare 'urls' object */
            @Override
            public Object doBackGroundTask() {
                // The return value is ignored; the fetches started in onBackGroundTaskCompleted
                // check getUrls() again.
                TOIApplication.getInstance().getUrls();
                Object tempObject;

                // Preferences are read only while a field is null, so a value already set by a
                // network response is not replaced by an older stored one.
                if (mCountryItem == null) {
                    tempObject = TOISharedPreferenceUtil.getObjectPrefrences(TOIApplication.getAppContext(), "KEY_GEO_LOCATION_COUNTRY");
                    if (tempObject instanceof GeoCityCountry) {
                        mCountryItem = (GeoCityCountry) tempObject;
                    }
                }

                if (mCityItem == null) {
                    tempObject = TOISharedPreferenceUtil.getObjectPrefrences(TOIApplication.getAppContext(), "KEY_GEO_LOCATION_CITY");
                    if (tempObject instanceof GeoCityCountry) {
                        mCityItem = (GeoCityCountry) tempObject;
                    }
                }

                return null;
            }

            @Override
            public void onBackGroundTaskCompleted(Object tempObject) {
                // Network requests start only after stored values are restored, so the change
                // checks compare against persisted data instead of null.
                fetchCountryIfRequired();
                fetchCityIfRequired();

            }
        });
    }


    /**
     * The listener gets the country value, or an empty string when none is held or stored; with a
     * null listener the job still restores the field.
     */
    public void getCountryCode(Listener listener) {

        TaskManager.getInstanse().queueJob(new TaskManager.TaskListner() {


            @Override
            public Object doBackGroundTask() {
                Object tempObject;
                if (mCountryItem == null) {
                    tempObject = TOISharedPreferenceUtil.getObjectPrefrences(TOIApplication.getAppContext(), "KEY_GEO_LOCATION_COUNTRY");
                    if (tempObject instanceof GeoCityCountry) {
                        mCountryItem = (GeoCityCountry) tempObject;
                    }
                }
                return mCountryItem;
            }

            @Override
            public void onBackGroundTaskCompleted(Object tempObject) {
                if (listener != null) {
                    String countryCode;
                    // Reads the field rather than tempObject; both hold the same item once
                    // doBackGroundTask has run.
                    if (mCountryItem != null && !TextUtils.isEmpty(mCountryItem.getValue())) {
                        countryCode = mCountryItem.getValue();
                    } else {
                        countryCode = "";
                    }
                    listener.onDataLoaded(countryCode);
                }
            }
        });
    }

    /**
     * Returns only the in-memory city without reading preferences; empty when none is loaded.
     */
    public String getCityCode() {

        if (mCityItem != null && !TextUtils.isEmpty(mCityItem.getValue())) {
            return mCityItem.getValue();
        }
        return "";
    }

    public String getCountryIfAvailable() {

        if (mCountryItem != null && !TextUtils.isEmpty(mCountryItem.getValue())) {
            return mCountryItem.getValue();
        }

        return "";
    }


    /**
     * An unknown country counts as India; otherwise the value must equal IN ignoring case, so "in"
     * also matches.
     */
    public boolean isIndia() {

        if (mCountryItem == null) {
            return true;
        } else {
            return "IN".equalsIgnoreCase(mCountryItem.getValue());
        }
    }

    /**
     * Same lookup as getCountryIfAvailable but falls back to "NA" instead of an empty string.
     */
    public String getCountryCode() {

        if (mCountryItem != null && !TextUtils.isEmpty(mCountryItem.getValue())) {
            return mCountryItem.getValue();
        }
        return "NA";
    }

    /**
     * True when the new item is non-null and either no country is held or equals() reports a
     * difference; a null new item is never a change.
     */
    private boolean isCountryChanged(GeoCityCountry countryNew) {
        return mCountryItem == null && countryNew != null || countryNew != null && !countryNew.equals(mCountryItem);
    }

    private boolean isCityChanged(GeoCityCountry cityNew) {
        return mCityItem == null && cityNew != null || cityNew != null && !cityNew.equals(mCityItem);
    }
}
