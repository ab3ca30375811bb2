/*
 * Drives a top-news mixed widget without a view: it fetches section feeds, applies saved or
 * location-based section choices, and reports the results through MixedWidgetListCallback.
 * loadDefaultItemsIfRequired starts the chain by calling switchToSection with its flag set to
 * true. On that first pass a saved selection, or a geo lookup through loadGeoSection, can lead to
 * a second switchToSection with the flag set to false. That second pass always ends in
 * setDefaultSection or a failure callback, so the chain stops. Each request is async through
 * FeedManager, and the widget's state is kept in the item's MixedWidgetData.
 * getTopnewsWidgetPosition is separate and finds where the widget belongs in an adapter list.
 */
package com.sybezo.reader.app.features.mixedwidget;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.library.basemodels.Response;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.obbenor.recyclerview.adapter.AdapterParams;
import com.sybezo.reader.app.common.managers.LocationManagerHome;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.model.GeoLocationSection;
import com.sybezo.reader.model.ListItem;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.Sections;

import java.util.ArrayList;

public class TopNewsWidgetManager {
    /**
     * Used for the saved-city and saved-section lookups; the callback receives the widget's state
     * changes and its loaded lists.
     */
    private Context mContext;
    private MixedWidgetListCallback mCallBack;

    public TopNewsWidgetManager(Context context, MixedWidgetListCallback callback) {
        mCallBack = callback;
        mContext = context;
    }

    /**
     * Gives access to the callback passed to the constructor.
     */
    public MixedWidgetListCallback getCallBack() {
        return mCallBack;
    }

    /**
     * Follows the same branching as the view's loadGeoSection. Unlike that version, it does not
     * set the loading index before switching, and it reads selections from the
     * MixedWidgetDataManager singleton.
     */
    private void loadGeoSection(final Sections.Section section, final MixedWidgetData mixedWidgetData, final NewsItems.NewsItem newsItem, NewsItems newsItems, final boolean shouldLogError) {
        if ("City-01".equalsIgnoreCase(section.getSectionId()) || "CitizenReporter-01".equalsIgnoreCase(section.getSectionId())) {

            //Check city saved or not
            if (CityGeoUtil.isCitySaved(mContext) || "CitizenReporter-01".equalsIgnoreCase(section.getSectionId())) {
                Sections.Section selectedCity = MixedWidgetDataManager.getInstance().getSavedSelectedSection(mContext, mixedWidgetData);
                if (selectedCity != null) {
                    switchToSection(newsItem, selectedCity, selectedCity.getPosition(), false);
                } else {
                    launchDefaultGeoSection(mixedWidgetData, newsItem, newsItems, shouldLogError);
                }
            } else {
                LocationManagerHome.getInstance().getCountryCityCode(new LocationManagerHome.OnCountryRetrieved() {
                    @Override
                    public void onCountryRetrieved(String countryCode) {
                        Log.d("Location", "Country code " + countryCode);
                        // A match at index 0 gives the same value as "not found", so it is never
                        // saved as the city.
                        int position = getSectionPosition(mixedWidgetData, countryCode);
                        //Save city in preference
                        if (position > 0) {
                            CityGeoUtil.saveCity(mContext, mixedWidgetData.getSectionItems(), position);
                        }
                        Sections.Section selectedCity = MixedWidgetDataManager.getInstance().getSavedSelectedSection(mContext, mixedWidgetData);
                        if (selectedCity != null) {
                            switchToSection(newsItem, selectedCity, selectedCity.getPosition(), false);
                        } else {
                            launchDefaultGeoSection(mixedWidgetData, newsItem, newsItems, shouldLogError);
                        }
                    }
                });
            }
        } else {
            LocationManagerHome.getInstance().getCountryCode(new LocationManagerHome.OnCountryRetrieved() {
                @Override
                public void onCountryRetrieved(String countryCode) {
                    // An empty code or either location-disabled marker skips the feed request and
                    // shows the default list.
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
     * A case-insensitive substring match of cityCode against each section name; the first match
     * wins and 0 means none.
     */
    private int getSectionPosition(MixedWidgetData mixedWidgetData, String cityCode) {

        boolean isParameterValid = !TextUtils.isEmpty(cityCode) && !cityCode.equalsIgnoreCase("LOCATION_SERVICE_DISABLED_HOME") && !cityCode.equalsIgnoreCase("LOCATION_SERVICE_MOBILE_DISABLED_HOME");

        Sections.Section section;
        for (int i = 0; isParameterValid && mixedWidgetData != null && mixedWidgetData.getSectionItems() != null && i < mixedWidgetData.getSectionItems().size(); i++) {
            section = mixedWidgetData.getSectionItems().get(i);
            if (!TextUtils.isEmpty(section.getName()) && section.getName().toLowerCase().contains(cityCode.toLowerCase())) {
                return i;
            }
        }

        return 0;
    }

    /**
     * Builds the geo-location URL from the country code and section ID, then resolves the first
     * reply item's L3 code, or L2 if L3 is empty, into a section.
     */
    private void getGeoSectionByLocation(final Sections.Section section, String countryCode, final MixedWidgetData mixedWidgetData, final NewsItems.NewsItem newsItem, final NewsItems newsItems, final boolean isDefault) {
        // Holder that the callback fills in; null at the end means the default list is used.
        final Sections.Section[] selectedSection = {null};
        String url = MasterFeedConstants.GEO_LOCATION_URL;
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
                    // Only the first item is used; null or empty replies leave the code unset.
                    GeoLocationSection.GeoLocationItem geoLocationItem = (arrlistItem != null && arrlistItem.size() > 0) ? arrlistItem.get(0) : null;
                    if (geoLocationItem != null) {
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

                        // The selection is stored under the widget's L1 section ID. The value read
                        // back, not geoSection, is what gets switched to.
                        MixedWidgetDataManager.getInstance().saveSelectedSection(mContext, mixedWidgetData.getSectionL1().getSectionId(), geoSection);
                        selectedSection[0] = MixedWidgetDataManager.getInstance().getSavedSelectedSection(mContext, mixedWidgetData);
                    }
                }

                // The switch uses the flag set to false, so the fetched section is shown directly
                // and no further geo lookup is made.
                if (selectedSection[0] != null) {
                    switchToSection(newsItem, selectedSection[0], selectedSection[0].getPosition(), false);
                } else {
                    launchDefaultGeoSection(mixedWidgetData, newsItem, newsItems, isDefault);
                }
            }
        });
        FeedParams.FeedParam params = builder.setModelClassForJson(GeoLocationSection.class)
                .setActivityTaskId(hashCode())
                .build();
        FeedManager.getInstance().executeRequest(params);
    }

    /**
     * Kept so the geo paths share one fallback into setDefaultSection.
     */
    private void launchDefaultGeoSection(MixedWidgetData mixedWidgetData, NewsItems.NewsItem newsItem, NewsItems newsItems, boolean shouldLogError) {
        setDefaultSection(mixedWidgetData, newsItem, newsItems, shouldLogError);
    }

    /**
     * Fetches the section's top-listing feed and updates the widget state. The flag named
     * shouldLogError marks the first pass here: when true it may copy section items and redirect
     * to a saved or geo section; when false it only records the parent section and shows the
     * items. It is also forwarded to the failure callback.
     */
    private void switchToSection(final NewsItems.NewsItem newsItem, final Sections.Section section, final int sectionIndex, final boolean shouldLogError) {
        final MixedWidgetData mixedWidgetData = newsItem.getMixedWidgetData();

        // Marks the widget as loading and notifies the callback before the request, so a loading
        // state can be drawn while it runs.
        mixedWidgetData.setState(MixedWidgetData.State.LOADING);
        mCallBack.onMixedWidgetListUpdated(newsItem);

        FeedParams.GetParamBuilder builder = new FeedParams.GetParamBuilder(MixedWidgetUtil.getWidgetUrlForTopListing(section), new FeedManager.OnDataProcessed() {
            @Override
            public void onDataProcessed(Response response) {
                FeedResponse feedResponse = (FeedResponse) response;
                // A success with a null body counts as a failure, so newsItems is never null below
                // this check.
                if (feedResponse.hasSucceeded() && feedResponse.getBusinessObj() != null) {
                    NewsItems newsItems = (NewsItems) feedResponse.getBusinessObj();
                    mixedWidgetData.setState(MixedWidgetData.State.LOADED);
                    mixedWidgetData.setCurrentSection(section);
                    mixedWidgetData.setCurrentSectionIndex(sectionIndex);
                    mixedWidgetData.setName(newsItem.getHeadLine());
                    // Section items are replaced only on the first pass and only when the reply
                    // carries them, so a later switch keeps the list of choices from the first
                    // load.
                    if (shouldLogError && newsItems.getSectionItems() != null)
                        mixedWidgetData.setSectionItems(newsItems.getSectionItems());

                    // On the first pass a saved selection wins over the geo lookup; both paths
                    // return early, so these items are not shown and the redirected request
                    // supplies the list.
                    if (shouldLogError) {
                        Sections.Section savedSection = MixedWidgetDataManager.getInstance().getSavedSelectedSection(mContext, mixedWidgetData);
                        if (savedSection != null) {
                            // The recursive call passes false, which stops the redirect from
                            // repeating.
                            switchToSection(newsItem, savedSection, savedSection.getPosition(), false);
                            return;
                        } else if (!TextUtils.isEmpty(section.getGeoSection()) && "yes".equalsIgnoreCase(section.getGeoSection())) {
                            loadGeoSection(section, mixedWidgetData, newsItem, newsItems, shouldLogError);
                            return;
                        }
                    } else {
                        // For a chosen section, the widget's L1 section is recorded as its parent
                        // when user choices are persisted.
                        if (mixedWidgetData.isToPersistUserChoice()) {
                            section.setParentSection(mixedWidgetData.getSectionL1());
                        }
                    }

                    // Reached with the fetched items on the first pass when there is no redirect,
                    // and on every later pass.
                    setDefaultSection(mixedWidgetData, newsItem, newsItems, shouldLogError);

                } else {
                    // Failure, or a success with no body, sets FAILED and hands the response to
                    // the callback.
                    mixedWidgetData.setState(MixedWidgetData.State.FAILED);
                    mCallBack.onMixedWidgetListLoadingFailed(newsItem, feedResponse, shouldLogError);
                }
            }
        });
        // Cached responses are accepted; refresh is off and results are cached for 10 minutes, so
        // repeated switches to the same section can avoid the network.
        FeedParams.FeedParam params = builder.setActivityTaskId(hashCode())
                .setModelClassForJson(NewsItems.class)
                .isToBeRefreshed(Boolean.FALSE)
                .setCachingTimeInMins(10)
                .build();
        FeedManager.getInstance().executeRequest(params);
    }

    /**
     * A null list, or a list with no items array, reports a failure with a null response;
     * otherwise the new items are published.
     */
    private void setDefaultSection(MixedWidgetData mixedWidgetData, NewsItems.NewsItem newsItem, NewsItems newsItems, boolean shouldLogError) {
        if (newsItems == null || newsItems.getArrlistItem() == null) {
            mixedWidgetData.setState(MixedWidgetData.State.FAILED);
            mCallBack.onMixedWidgetListLoadingFailed(newsItem, null, shouldLogError);
        } else {
            // The callback gets the new items and the widget's previous items before the stored
            // list is replaced, so it can compare them; swapping these two lines would pass the
            // new list twice.
            mCallBack.onMixedWidgetListLoaded(newsItems.getArrlistItem(), mixedWidgetData.getArrlistItem(), newsItem);
            mixedWidgetData.setArrListNewsItem(newsItems.getArrlistItem());
        }

    }

    /**
     * Does nothing until a current section is set; it then reloads that section as a first pass,
     * so saved or geo choices can be applied.
     */
    public void loadDefaultItemsIfRequired(NewsItems.NewsItem newsItem) {
        if (newsItem.getMixedWidgetData().getCurrentSection() != null)
            switchToSection(newsItem, newsItem.getMixedWidgetData().getCurrentSection(), newsItem.getMixedWidgetData().getCurrentSectionIndex(), true);
    }

    /**
     * Returns the adapter index at which the top-news widget should go: the position of the first
     * section that follows the top item in sectionItems and is found in arrayList. If no such
     * section is present, the end of the list is used. For example, with sectionItems [A, T, B,
     * C], top item T and C at adapter index 5 with B absent, the result is 5.
     */
    public int getTopnewsWidgetPosition(ArrayList<AdapterParams> arrayList, NewsItems.NewsItem topItem, ArrayList<Sections.Section> sectionItems) {
        // Default is the list's size, meaning append at the end.
        int currentPosition = arrayList.size();
        boolean isCurrentSectionFound = false;
        int topNewsSectionIndex = 0;
        // Finds the top item's index in sectionItems by ID, ignoring case; an empty ID never
        // matches, so the loop runs to the end.
        while (topNewsSectionIndex < sectionItems.size()
                && (TextUtils.isEmpty(topItem.getId()) || !topItem.getId().equalsIgnoreCase(sectionItems.get(topNewsSectionIndex).getSectionId()))) {
            topNewsSectionIndex++;
        }
        // When the top item is not one of the sections, the search starts after the first section
        if (topNewsSectionIndex >= sectionItems.size()) {
            topNewsSectionIndex = 0;
        }

        // Only sections after the top item are checked, in sectionItems order, so the nearest
        // following section present in the adapter decides the position.
        for (int i = topNewsSectionIndex + 1; i < sectionItems.size(); i++) {

            // Adapter entries can hold either news items or sections; both are matched by ID,
            // ignoring case, and the first matching index is kept.
            for (int k = 0; k < arrayList.size(); k++) {
                if (arrayList.get(k).getDataObject() instanceof NewsItems.NewsItem) {
                    ListItem newsItem = (NewsItems.NewsItem) arrayList.get(k).getDataObject();
                    if (!TextUtils.isEmpty(newsItem.getId()) && newsItem.getId().equalsIgnoreCase(sectionItems.get(i).getSectionId())) {
                        currentPosition = k;
                        isCurrentSectionFound = true;
                        break;
                    }
                } else if (arrayList.get(k).getDataObject() instanceof Sections.Section) {
                    Sections.Section section = (Sections.Section) arrayList.get(k).getDataObject();
                    if (!TextUtils.isEmpty(section.getSectionId()) && section.getSectionId().equalsIgnoreCase(sectionItems.get(i).getSectionId())) {
                        currentPosition = k;
                        isCurrentSectionFound = true;
                        break;
                    }
                }
            }
            // The inner break only leaves the adapter scan; this one also stops checking later
            // sections.
            if (isCurrentSectionFound) {
                break;
            }

        }
        // An empty sectionItems list skips both loops and gives arrayList.size().
        return currentPosition;
    }
}
