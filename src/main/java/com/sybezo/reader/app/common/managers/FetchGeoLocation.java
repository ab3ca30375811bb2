/*
 * Keeps the device's geo location, taken from shared preferences or fetched from the live TV geo
 * URL when nothing usable is stored. checkForGeoLocation is the entry point. A successful fetch
 * fills the in-memory copy and saves the city, region and whole object, so later launches can skip
 * the request.
 */
package com.sybezo.reader.app.common.managers;

import android.text.TextUtils;

import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.model.GeoLocation;

public class FetchGeoLocation {
    private static FetchGeoLocation instance;
    /**
     * Null until checkForGeoLocation finds a stored location or a fetch succeeds.
     */
    private GeoLocation geoLocation;

    private FetchGeoLocation() {
    }

    public static FetchGeoLocation getInstance() {
        if (instance == null) {
            instance = new FetchGeoLocation();
        }
        return instance;
    }


    /**
     * A null city or region is skipped, leaving any earlier saved value in place.
     */
    private void saveCityAndStateInPref(GeoLocation geoLocation) {
        if (geoLocation.getCity() != null) {
            TOISharedPreferenceUtil.writeToPrefrencesAsync(TOIApplication.getAppContext(), "userCity", geoLocation.getCity());
        }
        if (geoLocation.getRegion() != null) {
            TOISharedPreferenceUtil.writeToPrefrencesAsync(TOIApplication.getAppContext(), "userState", geoLocation.getRegion());
        }
    }

    /**
     * Only a successful response updates the field and preferences; otherwise both stay as they
     * were.
     */
    private void fetchGeoLocation() {
        FeedParams.GetParamBuilder getParamBuilder = new FeedParams.GetParamBuilder(MasterFeedConstants.LIVE_TV_GEO_URL,
                response -> {
                    FeedResponse feedResponse = (FeedResponse) response;
                    if (feedResponse.hasSucceeded()) {
                        geoLocation = (GeoLocation) (feedResponse).getBusinessObj();
                        saveCityAndStateInPref(geoLocation);
                        TOISharedPreferenceUtil.writeToPrefrencesAsync(TOIApplication.getAppContext(), "KEY_GEO_LOCATION", geoLocation);
                    }
                }).setModelClassForJson(
                GeoLocation.class).isToBeRefreshed(true);

        FeedManager.getInstance().executeRequest(((FeedParams.FeedParamBuilder) (getParamBuilder))
                .build());

    }

    /**
     * A stored location with an empty city triggers a refetch, as does nothing stored at all. A
     * stored value of any other type is left alone, and no request is made.
     */
    public void checkForGeoLocation() {
        Object storedLocation;
        storedLocation = TOISharedPreferenceUtil.getObjectPrefrences(TOIApplication.getAppContext(), "KEY_GEO_LOCATION");
        if (storedLocation instanceof GeoLocation) {
            geoLocation = (GeoLocation) storedLocation;
            if (geoLocation == null || TextUtils.isEmpty(geoLocation.getCity())) {
                fetchGeoLocation();
            }
        } else if (storedLocation == null) {
            fetchGeoLocation();
        }
    }

    public GeoLocation getGeoLocation() {
        return geoLocation;
    }
}
