/*
 * Picks which section a top-news mixed widget shows, including sections chosen by the device's
 * location. The superclass calls loadGeoSection with the widget's section; it uses either a
 * selection already saved through mMixedWidgetDataManager or a code from LocationManagerHome,
 * which answers through a callback. City and citizen-reporter sections match the code against the
 * widget's own section names. Other sections send the code to a geo-location feed and build a
 * section from its reply. Each path ends in either switchToSection with a resolved section or the
 * superclass's setDefaultSection.
 */
package com.sybezo.reader.app.features.mixedwidget;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.library.basemodels.Response;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.sybezo.reader.app.common.managers.LocationManagerHome;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.model.GeoLocationSection;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.Sections;

import java.util.ArrayList;

public class TopNewsMixedWidgetItemView extends MixedWidgetItemView {

    private static final String TAG = "TopNewsMixedWidgetItem";

    public TopNewsMixedWidgetItemView(Context mContext, MixedWidgetListCallback callback) {
        super(mContext, callback);
    }

    /**
     * The top-listing URL for the section comes from MixedWidgetUtil and is logged before it is
     * returned.
     */
    @Override
    protected String getUrlForSection(Sections.Section section) {
        String url = MixedWidgetUtil.getWidgetUrlForTopListing(section);
        Log.d(TAG, "getUrlForSection: " + url);
        return url;
    }

    @Override
    protected void loadGeoSection(final Sections.Section section, final MixedWidgetData mixedWidgetData, final NewsItems.NewsItem newsItem, NewsItems newsItems, final boolean shouldLogError) {

        Log.d(TAG, "loadGeoSection: ");
        // Only the "City-01" and "CitizenReporter-01" IDs use the saved-city path (compared
        // case-insensitively); every other section ID goes to the remote geo lookup in the else
        // branch.
        if ("City-01".equalsIgnoreCase(section.getSectionId()) || "CitizenReporter-01".equalsIgnoreCase(section.getSectionId())) {

            //Check city saved or not
            if (CityGeoUtil.isCitySaved(mContext) || "CitizenReporter-01".equalsIgnoreCase(section.getSectionId())) {
                // "CitizenReporter-01" reaches this line even when no city has been saved, so it
                // relies only on a saved selection and otherwise falls back to the default list.
                Sections.Section selectedCity = mMixedWidgetDataManager.getSavedSelectedSection(mContext, mixedWidgetData);
                if (selectedCity != null) {
                    switchToSection(newsItem, selectedCity, selectedCity.getPosition(), false);
                } else {
                    launchDefaultGeoSection(mixedWidgetData, newsItem, newsItems, shouldLogError);
                }
            } else {
                // The result arrives asynchronously, so all later steps for this path run inside
                // the callback.
                LocationManagerHome.getInstance().getCountryCityCode(new LocationManagerHome.OnCountryRetrieved() {
                    @Override
                    public void onCountryRetrieved(String countryCode) {
                        Log.d("Location", "Country code " + countryCode);
                        // getSectionPosition returns 0 both for "no match" and for a match at
                        // index 0, so the check below skips saving in either case.
                        int position = getSectionPosition(mixedWidgetData, countryCode);
                        //Save city in preference
                        if (position > 0) {
                            CityGeoUtil.saveCity(mContext, mixedWidgetData.getSectionItems(), position);
                        }

                        Sections.Section selectedCity = mMixedWidgetDataManager.getSavedSelectedSection(mContext, mixedWidgetData);
                        if (selectedCity != null) {
                            // The loading index is set to the resolved section's position before
                            // the switch starts, so the widget data already points at the section
                            // being fetched.
                            mixedWidgetData.setLoadingSectionIndex(selectedCity.getPosition());
                            switchToSection(newsItem, selectedCity, selectedCity.getPosition(), false);
                        } else {
                            launchDefaultGeoSection(mixedWidgetData, newsItem, newsItems, shouldLogError);
                        }
                    }
                });
            }
        } else {
            // Non-city sections need only a country code, which is then resolved to a section
            // through the geo-location feed.
            LocationManagerHome.getInstance().getCountryCode(new LocationManagerHome.OnCountryRetrieved() {
                @Override
                public void onCountryRetrieved(String countryCode) {
                    // Empty codes and the two location-disabled markers are treated as "no
                    // location", and the default list is shown instead of a network request.
                    if (!TextUtils.isEmpty(countryCode) && !countryCode.equalsIgnoreCase("LOCATION_SERVICE_DISABLED_HOME") && !countryCode.equalsIgnoreCase("LOCATION_SERVICE_MOBILE_DISABLED_HOME")) {
                        getGeoSectionByLocation(section, countryCode, mixedWidgetData, newsItem, newsItems, shouldLogError);
                    } else {
                        launchDefaultGeoSection(mixedWidgetData, newsItem, newsItems, shouldLogError);
                    }
                }
            });
        }

    }

    /**
     * Returns the index of the first section whose name contains cityCode, ignoring case, or 0.
     * For example, names ["All", "Northtown"] with code "north" give 1. Invalid codes, null data
     * or a null list stop the loop before its first pass, so they also return 0.
     */
    private int getSectionPosition(MixedWidgetData mixedWidgetData, String cityCode) {

        boolean isParameterValid = !TextUtils.isEmpty(cityCode) && !cityCode.equalsIgnoreCase("LOCATION_SERVICE_DISABLED_HOME") && !cityCode.equalsIgnoreCase("LOCATION_SERVICE_MOBILE_DISABLED_HOME");

        Sections.Section section;
        // The validity flag and the null checks sit in the loop condition, so any of them being
        // false ends the search at once.
        for (int i = 0; isParameterValid && mixedWidgetData != null && mixedWidgetData.getSectionItems() != null && i < mixedWidgetData.getSectionItems().size(); i++) {
            section = mixedWidgetData.getSectionItems().get(i);
            if (!TextUtils.isEmpty(section.getName()) && section.getName().toLowerCase().contains(cityCode.toLowerCase())) {
                return i;
            }
        }

        return 0;
    }

    /**
     * Fills the placeholders in GEO_LOCATION_URL with the country code and section ID, fetches a
     * GeoLocationSection, and turns its first item into a section to switch to. isDefault is only
     * passed on to the fallback as its log-error flag.
     */
    private void getGeoSectionByLocation(final Sections.Section section, String countryCode, final MixedWidgetData mixedWidgetData, final NewsItems.NewsItem newsItem, final NewsItems newsItems, final boolean isDefault) {
        // A one-element array is used because the anonymous callback can't assign to a local
        // variable; it stays null unless a usable code is returned.
        final Sections.Section[] selectedSection = {null};
        String url = MasterFeedConstants.GEO_LOCATION_URL;
        // String.replace changes every occurrence of each placeholder; a null countryCode or
        // section ID would make it throw.
        url = url.replace("<location>", countryCode);
        url = url.replace("<secname>", section.getSectionId());

        FeedParams.GetParamBuilder builder = new FeedParams.GetParamBuilder(url, new FeedManager.OnDataProcessed() {
            @Override
            public void onDataProcessed(Response response) {
                FeedResponse feedResponse = (FeedResponse) response;
                if (feedResponse.hasSucceeded()) {
                    GeoLocationSection locationZone = (GeoLocationSection) feedResponse.getBusinessObj();
                    String geoSectionCode = null;
                    ArrayList<GeoLocationSection.GeoLocationItem> arrlistItem = locationZone != null ? locationZone.getArrlistItem() : null;
                    // Only the first item of the reply is used; an empty list, a null list or a
                    // null body all leave geoSectionCode null.
                    GeoLocationSection.GeoLocationItem geoLocationItem = (arrlistItem != null && arrlistItem.size() > 0) ? arrlistItem.get(0) : null;
                    if (geoLocationItem != null) {
                        // L3 is preferred over L2; if both are empty, no section is built and the
                        // default list is shown.
                        if (!TextUtils.isEmpty(geoLocationItem.getL3())) {
                            geoSectionCode = geoLocationItem.getL3();
                        } else if (!TextUtils.isEmpty(geoLocationItem.getL2())) {
                            geoSectionCode = geoLocationItem.getL2();
                        }
                    }

                    if (!TextUtils.isEmpty(geoSectionCode)) {
                        Sections.Section geoSection = null;
                        geoSection = new Sections().new Section();
                        geoSection.setSectionId(geoSectionCode);
                        selectedSection[0] = geoSection;

                        // The new section is saved under the widget's L1 section ID and then read
                        // back. The saved copy is the one used, and it can differ from geoSection
                        // (for example, in its position).
                        mMixedWidgetDataManager.saveSelectedSection(mContext, mixedWidgetData.getSectionL1().getSectionId(), geoSection);
                        selectedSection[0] = mMixedWidgetDataManager.getSavedSelectedSection(mContext, mixedWidgetData);
                    }
                }

                // A failed request and a reply with no usable code both end here with a null
                // selection, which leads to the default list.
                if (selectedSection[0] != null) {
                    mixedWidgetData.setLoadingSectionIndex(selectedSection[0].getPosition());
                    switchToSection(newsItem, selectedSection[0], selectedSection[0].getPosition(), false);
                } else {
                    launchDefaultGeoSection(mixedWidgetData, newsItem, newsItems, isDefault);
                }
            }
        });
        // The request is tagged with this view's hashCode as its activity task ID.
        FeedParams.FeedParam params = builder.setModelClassForJson(GeoLocationSection.class)
                .setActivityTaskId(hashCode())
                .build();
        FeedManager.getInstance().executeRequest(params);
    }

    /**
     * Delegates to the superclass's setDefaultSection, keeping the log-error flag it was given.
     */
    private void launchDefaultGeoSection(MixedWidgetData mixedWidgetData, NewsItems.NewsItem newsItem, NewsItems newsItems, boolean shouldLogError) {
        setDefaultSection(mixedWidgetData, newsItem, newsItems, shouldLogError);
    }

}
