/*
 * Resolves widget configuration values for a city and works out, from a device-located city name,
 * which city section to save. City mappings come from a feed URL with the city name substituted
 * in. fetchSavedCityMappingData stores the saved city's mapping in preferences, which is later
 * read back synchronously, while other cities are fetched and answered through
 * OnCityMappingFetched. The located-city path runs two requests whose responses can arrive in
 * either order: fetchGeoFetchedCityMappingData supplies the city name and id, hitLocalSectionAPI
 * supplies the candidate sections, and validateAndSaveSection matches them once both are present.
 * Those four values are fields shared by the single instance.
 */
package com.sybezo.reader.app.common.managers;

import android.text.TextUtils;

import com.library.basemodels.BusinessObject;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.features.mixedwidget.CityGeoUtil;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.Sections;
import com.sybezo.reader.model.WidgetMappingResponse;

import java.util.ArrayList;

public class CityMappingDataManager {
    private static final int mCacheTimeHrs = 12;

    /**
     * Set by the located-city response and cleared after a successful save; validateAndSaveSection
     * needs both name and id to be non-empty.
     */
    private String mGeoFetchedCityName;
    private String mGeoFethedCityId;

    private ArrayList<Sections.Section> mCitySectionsArrayList;
    private Sections.Section mParentSection;
    private CityMappingDataManager() {
    }

    public interface OnCityMappingFetched {
        void onMappingLoaded(String value);
    }

    private static CityMappingDataManager sInstance;

    public static synchronized CityMappingDataManager getInstance() {
        if (sInstance == null) {
            sInstance = new CityMappingDataManager();
        }
        return sInstance;
    }

    /**
     * Replaces the "<city>" placeholder in the city-mapping URL with the name and has the JSON
     * parsed as WidgetMappingResponse, so every callback using this builder can cast the business
     * object to that type.
     */
    private FeedParams.GetParamBuilder buildRequest(String cityName, FeedManager.OnDataProcessed processed) {
        String url = MasterFeedManager.getUrl(MasterFeedConstants.CITY_MAPPING_URL, "<city>", cityName);
        return new FeedParams.GetParamBuilder(url, processed).setCachingTimeInMins(mCacheTimeHrs).setModelClassForJson(WidgetMappingResponse.class);
    }

    public void getCityMappingForWidget(final String baseWidgetValue, String userCityStr, final OnCityMappingFetched onCityMappingFetched) {
        Sections.Section savedCitySection = CityGeoUtil.getSaveCitySection(TOIApplication.getAppContext());
        String saveCityName = "";
        if (savedCitySection != null && !TextUtils.isEmpty(savedCitySection.getDefaultname())) {
            saveCityName = savedCitySection.getDefaultname();
        }
        // A non-empty userCityStr overrides the saved city. Because cityName falls back to the
        // saved name, the check below answers with an empty string when baseWidgetValue is empty
        // or neither source gives a city.
        String cityName = (TextUtils.isEmpty(userCityStr)) ? saveCityName : userCityStr;
        if (TextUtils.isEmpty(baseWidgetValue) || (TextUtils.isEmpty(saveCityName) && TextUtils.isEmpty(cityName))) {
            if (onCityMappingFetched != null) onCityMappingFetched.onMappingLoaded("");
            return;
        }
        // When the target is the saved city, the stored mapping answers at once with no request,
        // with baseWidgetValue matched against the stored city mapping items.
        if (saveCityName.equalsIgnoreCase(cityName)) {
            if (onCityMappingFetched != null)
                onCityMappingFetched.onMappingLoaded(getWidgetMappingValue(baseWidgetValue));
            return;
        }
        // For any other city the mapping is fetched and baseWidgetValue is matched against that
        // response's city mapping items; a failed or empty response answers with an empty string.
        FeedParams.GetParamBuilder getParamBuilder = buildRequest(cityName, response -> {
            FeedResponse feedResponse = (FeedResponse) response;
            if (feedResponse.hasSucceeded() && feedResponse.getBusinessObj() != null) {
                BusinessObject businessObject = feedResponse.getBusinessObj();
                WidgetMappingResponse cityMappingResponse = (WidgetMappingResponse) businessObject;
                if (onCityMappingFetched != null)
                    onCityMappingFetched.onMappingLoaded(getWidgetMappingValue(baseWidgetValue, cityMappingResponse.getCityMappingItems()));
            } else {
                if (onCityMappingFetched != null) onCityMappingFetched.onMappingLoaded("");
            }
        });
        FeedManager.getInstance().executeRequest(getParamBuilder.build());
    }

    /**
     * Reads the stored mapping synchronously and matches against its section-widget items; empty
     * input or no stored mapping gives an empty string.
     */
    public String getSectionWidgetMappingValue(String cityValue) {
        if (!TextUtils.isEmpty(cityValue)) {
            WidgetMappingResponse cityMappingResponse = getSavedWidgetMappingResponse();
            if (cityMappingResponse != null) {
                return getWidgetMappingValue(cityValue, cityMappingResponse.getSectionWidgetItems());
            }
        }
        return "";
    }

    public String getWidgetMappingValue(String cityValue) {
        if (!TextUtils.isEmpty(cityValue)) {
            WidgetMappingResponse cityMappingResponse = getSavedWidgetMappingResponse();
            if (cityMappingResponse != null) {
                return getWidgetMappingValue(cityValue, cityMappingResponse.getCityMappingItems());
            }
        }
        return "";
    }

    private WidgetMappingResponse getSavedWidgetMappingResponse() {
        Object readObject = TOISharedPreferenceUtil.getObjectPrefrences(TOIApplication.getAppContext(), "KEY_CITY_MAPPING_ITEMS");
        return (WidgetMappingResponse) readObject;
    }

    /**
     * Returns the value of the first item whose non-empty key occurs anywhere in cityName, so list
     * order decides overlaps: with keys "Delhi" then "New Delhi", the name "New Delhi" matches
     * "Delhi" first. Null items and empty keys are skipped, and no match gives an empty string.
     */
    private String getWidgetMappingValue(String cityName, ArrayList<WidgetMappingResponse.WidgetMappingItem> itemList) {
        if (itemList != null && !itemList.isEmpty()) {
            for (WidgetMappingResponse.WidgetMappingItem item : itemList) {
                if (item != null && !TextUtils.isEmpty(item.getKey()) && cityName.contains(item.getKey())) {
                    return item.getValue();
                }
            }
        }
        return "";
    }

    /**
     * Starts the section half of the located-city match. The loop runs only when neither a saved
     * city nor a located-city section is stored. If only the located section exists, it is
     * promoted to the saved city and no request is made.
     */
    public void fetchLocalSection(ArrayList<Sections.Section> sectionsArrayList) {

        if (CityGeoUtil.getSaveCitySection(TOIApplication.getAppContext()) == null) {
            if (getSavedCitySectionGeoLocation() != null) {
                CityGeoUtil.saveCity(TOIApplication.getAppContext(), null, getSavedCitySectionGeoLocation());
                return;
            }
        } else if (isCityAlreadyFetched()) {
            return;
        }

        for (Sections.Section item : sectionsArrayList) {
            // Only the first section with id "City-01" (ignoring case) is requested; its feed is
            // parsed as NewsItems, whose section items become the candidates.
            if (item.getSectionId().equalsIgnoreCase("City-01")) {
                String url = item.getDefaulturl();
                hitLocalSectionAPI(url, item);
                break;
            }
        }
    }

    /**
     * True once either a saved city section or a located-city section exists in preferences.
     */
    private boolean isCityAlreadyFetched() {
        return CityGeoUtil.getSaveCitySection(TOIApplication.getAppContext()) != null || getSavedCitySectionGeoLocation() != null;
    }

    private Sections.Section getSavedCitySectionGeoLocation() {
        Object readObject = TOISharedPreferenceUtil.getObjectPrefrences(TOIApplication.getAppContext(), "saved_settings_city_geo_fetched");
        return (Sections.Section) readObject;
    }

    /**
     * Keeps the candidate sections and their parent only when the response succeeded with at least
     * one section item, then tries the match.
     */
    private void hitLocalSectionAPI(String url, final Sections.Section parentSection) {
        FeedParams.GetParamBuilder getParamBuilder = new FeedParams.GetParamBuilder(url, response -> {
            FeedResponse feedResponse = (FeedResponse) response;
            if (feedResponse.hasSucceeded()) {
                NewsItems newsItems = (NewsItems) feedResponse.getBusinessObj();
                if (newsItems != null && newsItems.getSectionItems() != null && newsItems.getSectionItems().size() > 0) {
                    mCitySectionsArrayList = newsItems.getSectionItems();
                    mParentSection = parentSection;
                    validateAndSaveSection();
                }
            }
        });
        getParamBuilder.isToBeRefreshed(Boolean.FALSE);
        getParamBuilder.setModelClassForJson(NewsItems.class);
        FeedParams.FeedParam feedParams = getParamBuilder.build();
        FeedManager.getInstance().executeRequest(feedParams);
    }

    /**
     * Runs after either response and does nothing until both halves are present, so the two
     * requests may finish in any order. A section matches only when both its id and its name equal
     * the located id and name, ignoring case; a matching id such as "City-05" with a different
     * name is skipped. On a match the section gets the stored parent and is written under the
     * located-city key, and all four fields are cleared.
     */
    private void validateAndSaveSection() {

        if (isCityAlreadyFetched()) {
            return;
        }
        if (!TextUtils.isEmpty(mGeoFetchedCityName) && !TextUtils.isEmpty(mGeoFethedCityId)) {
            if (mCitySectionsArrayList != null && mParentSection != null) {
                for (Sections.Section section : mCitySectionsArrayList) {
                    if (mGeoFethedCityId.equalsIgnoreCase(section.getSectionId())) {
                        if (mGeoFetchedCityName.equalsIgnoreCase(section.getName())) {
                            section.setParentSection(mParentSection);
                            TOISharedPreferenceUtil.writeToPrefrences(TOIApplication.getAppContext(), "saved_settings_city_geo_fetched", section);
                            mGeoFethedCityId = null;
                            mGeoFetchedCityName = null;
                            mCitySectionsArrayList = null;
                            mParentSection = null;
                            break;
                        }
                    }
                }
            }
        }

    }

    /**
     * Starts the located-city half. With a saved city the stored mapping is refreshed instead.
     * With a located section already stored, or an empty name, nothing happens. Otherwise the
     * mapping feed for the name is requested, and its local-info value becomes the city id used in
     * validateAndSaveSection.
     */
    public void fetchGeoFetchedCityMappingData(String str) {
        if (!TOIApplication.getInstance().isMasterFeedAvailable() || TOIApplication.getInstance().getUrls() == null)
            return;

        Sections.Section savedCitySection = CityGeoUtil.getSaveCitySection(TOIApplication.getAppContext());
        if (null != savedCitySection) {
            fetchSavedCityMappingData();
            return;
        } else if (isCityAlreadyFetched()) {
            return;
        }

        if (TextUtils.isEmpty(str)) return;
        FeedParams.GetParamBuilder getParamBuilder = buildRequest(
                str,
                response -> {
                    FeedResponse feedResponse = (FeedResponse) response;
                    if (feedResponse.hasSucceeded()) {
                        WidgetMappingResponse cityMappingResponse = (WidgetMappingResponse) feedResponse.getBusinessObj();
                        if (cityMappingResponse != null && cityMappingResponse.getLocalInfo() != null) {
                            WidgetMappingResponse.WidgetMappingItem localInfo = cityMappingResponse.getLocalInfo();
                            if (!TextUtils.isEmpty(localInfo.getValue())) {
                                mGeoFetchedCityName = str;
                                mGeoFethedCityId = localInfo.getValue();
                                validateAndSaveSection();
                            }
                        }
                    }
                }
        );
        FeedParams.FeedParam feedParams = getParamBuilder.build();
        FeedManager.getInstance().executeRequest(feedParams);
    }

    /**
     * Needs the master feed and a saved city name. Only a successful network response, not one
     * served from cache, replaces the stored mapping that getWidgetMappingValue and
     * getSectionWidgetMappingValue read.
     */
    public void fetchSavedCityMappingData() {
        if (!TOIApplication.getInstance().isMasterFeedAvailable() || TOIApplication.getInstance().getUrls() == null)
            return;

        Sections.Section savedCitySection = CityGeoUtil.getSaveCitySection(TOIApplication.getAppContext());
        if (savedCitySection == null || TextUtils.isEmpty(savedCitySection.getDefaultname()))
            return;
        String cityName = savedCitySection.getDefaultname();
        FeedParams.GetParamBuilder getParamBuilder = buildRequest(cityName,
                response -> {
                    FeedResponse feedResponse = (FeedResponse) response;
                    if (feedResponse.hasSucceeded() && !feedResponse.isDataFromCache()) {
                        BusinessObject businessObj = feedResponse.getBusinessObj();
                        if (businessObj != null) {
                            TOISharedPreferenceUtil.writeToPrefrencesAsync(TOIApplication.getAppContext(), "KEY_CITY_MAPPING_ITEMS", businessObj);
                        }
                    }

                }
        );
        FeedParams.FeedParam feedParams = getParamBuilder.build();
        FeedManager.getInstance().executeRequest(feedParams);
    }
}
