/*
 * Supplies the app's navigation sections from a remote feed, keeping the last parsed result in a
 * process-wide singleton so that later calls skip the network. Each public fetch first asks
 * getIsToBeRefresh whether the stored feed version differs from the master-feed value; if a cached
 * model exists and no refresh is due, the callback fires at once, otherwise a FeedManager request
 * runs and its callback replaces mSections. Results are then shaped per caller: built-in Home,
 * More Apps, Recommended Apps and Saved Stories entries are merged in, and filterSectionsFromList
 * drops entries by region, template and subscription status. Launch timing is started before each
 * request and stopped or discarded in the response handler.
 */
package com.sybezo.reader.app.common.managers;

import android.text.TextUtils;

import com.library.basemodels.Response;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.analytics.Crashlytics.ToiCrashlyticsUtil;
import com.sybezo.reader.app.common.event.ToiAppEventsUtil;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.NetworkUtil;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.features.prime.TOIPrimeUtil;
import com.sybezo.reader.model.Sections;
import com.sybezo.reader.model.Sections.Section;

import java.util.ArrayList;
import java.util.Iterator;

public class SectionManager {

    /**
     * Status passed to onSectionFeedFail when the feed succeeded but produced no Sections model;
     * it is negative so it cannot collide with an HTTP status code.
     */
    private static final int NULL_SECTION_ERROR = -1001;

    /**
     * Created lazily by getInstance; holds the only copy of mSections for the process.
     */
    private static SectionManager mInstance;
    /**
     * Last parsed feed model, null until the first successful response; the fetch methods read it
     * as a cache and replace it on each successful response.
     */
    private Sections mSections;
    /**
     * Cache lifetime in minutes handed to FeedParams: 60 * 24 * 3 = 4320 minutes, i.e. three days.
     */
    private final int SECTION_CACHING_TIME = 60 * 24 * 3;

    private SectionManager() {
    }

    /**
     * Callback for getSections and getSectionsForHome; exactly one of the two methods is called
     * per request that reaches the response handler.
     */
    public interface OnSectionsFetched {
        void onSectionFetched(ArrayList<Section> items);

        void onSectionFeedFail(int status);

    }

    /**
     * Callback for getAllSections; it receives the shared Sections model itself rather than a
     * filtered copy, and there is no failure method.
     */
    public interface OnAllSectionsFetched{
        void onAllSectionFetched(Sections sections);
    }

    /**
     * Inserts the built-in sections into the shared mSections list in place, unlike
     * getArrayListSection, which works on a copy. Home goes to index 0, More Apps and Recommended
     * Apps go to the end, and Saved Stories goes to index 1, right after Home. Each insert is
     * skipped if the id is already present, so repeated calls do not create duplicates.
     */
    private void addExtraSections(){
        Sections sections = new Sections();
        Section home = sections.new Section();

        home.setSectionId("Home-01");
        home.setName(MasterFeedConstants.HOME);
        home.setTemplate("Home");
        home.setDefaulturl(MasterFeedConstants.HOME_PAGE_URL);
        home.setDefaultname("Home");
        home.setSubsections("no");
        addSection(home);

        Section more_apps = sections.new Section();
        more_apps.setName(MasterFeedConstants.MORE_APP);
        more_apps.setSectionId("MoreApp-01");
        more_apps.setTemplate("More Apps");
        more_apps.setDefaulturl(MasterFeedConstants.URL_OTHER_APPS_LINK
                .replace("<version>", "5792"));
        more_apps.setSubsections("no");
        addSection(more_apps);

        if (!TextUtils.isEmpty(MasterFeedConstants.URL_RECOMMENDED_APPS)) {
            Section recommended_apps = sections.new Section();
            recommended_apps.setName(MasterFeedConstants.RECOMMENDED_APP);
            recommended_apps.setSectionId("RecommendedApp-01");
            recommended_apps.setTemplate("recommendapps");
            recommended_apps.setDefaulturl(MasterFeedConstants.URL_RECOMMENDED_APPS);
            recommended_apps.setSubsections("no");
            addSection(recommended_apps);
        }

        // Runs after Home has been inserted or found, so the list has at least one entry and index
        // 1 is a valid insert position.
        addSectionAt(getBookMarkSection(),1);
    }

    /**
     * Does nothing when there is no model or item list yet. Ids are compared case-insensitively,
     * and Home-01 is always moved to the front whatever its caller intended.
     */
    private void addSection(Section section){
        if(mSections != null && mSections.getArrlistItem() != null) {
            if (!isSectionPresent(mSections.getArrlistItem(), section.getSectionId())) {
                if(section.getSectionId().equalsIgnoreCase("Home-01")) {
                    mSections.getArrlistItem().add(0, section);
                } else {
                    mSections.getArrlistItem().add(section);
                }
            }
        }

    }

    /**
     * Same guard and duplicate check as addSection, but non-Home sections go to the given index;
     * ArrayList.add throws if position is greater than the list size.
     */
    private void addSectionAt(Section section,int position){
        if(mSections != null && mSections.getArrlistItem() != null) {
            if (!isSectionPresent(mSections.getArrlistItem(), section.getSectionId())) {
                if(section.getSectionId().equalsIgnoreCase("Home-01")) {
                    mSections.getArrlistItem().add(0, section);
                } else {
                    mSections.getArrlistItem().add(position, section);
                }
            }
        }

    }

    /**
     * Removes entries in place from the list it is given. A section is dropped if it is the
     * Trivia-01 entry, is flagged as hidden in the EU while the app runs in EU mode, uses the "nc"
     * template, uses the "prmixed" template while the PRIME feature is off, or is marked
     * "hideToPrime" for a user who is a prime subscriber.
     */
    private void filterSectionsFromList(ArrayList<Section> sectionArrayList) {
        // An explicit iterator is used because removing through it is the only way to delete from
        // an ArrayList during iteration without a ConcurrentModificationException.
        Iterator<Section> iterator = sectionArrayList.iterator();
        while (iterator.hasNext()) {
            Section section = iterator.next();
            if ((section.getSectionId().equals("Trivia-01"))
                    ||
                    (TOIApplication.getInstance().isEU() &&
                            section.isDontShowInEU())) {
                iterator.remove();
                // Each continue prevents a second iterator.remove() on the same element, which
                // would throw IllegalStateException.
                continue;
            }
            if (section.getTemplate().equals("nc")) {
                iterator.remove();
                continue;
            }

            if("prmixed".equalsIgnoreCase(section.getTemplate())){
                if (!FeatureManager.Feature.PRIME.isEnabled()) {
                    iterator.remove();
                    continue;
                }
            }

            if (TOIPrimeUtil.getInstance().isPrimeUser()
                    && "hideToPrime".equalsIgnoreCase(section.getContentStatus())) {
                iterator.remove();
            }
        }
    }

    /**
     * Builds the navigation list without touching mSections. It copies the feed items and adds the
     * built-in sections where their ids are missing, then filters the result. For example, feed
     * items [A, B] with a recommended-apps URL set become [Home, A, B, MoreApp, RecommendedApp],
     * and adding Saved Stories at index 1 gives [Home, SavedStories, A, B, MoreApp,
     * RecommendedApp].
     */
    private ArrayList<Section> getArrayListSection(Sections sections) {
        ArrayList<Section> arraySection = new ArrayList<>(sections.getArrlistItem());
        Section homeSection = getHomeSection();
        if (!isSectionPresent(arraySection, "Home-01")) {
            arraySection.add(0, homeSection);
        }

        Section moreAppSection = getMoreAppSection();
        if (!isSectionPresent(arraySection, "MoreApp-01")) {
            arraySection.add(moreAppSection);
        }

        if (!TextUtils.isEmpty(MasterFeedConstants.URL_RECOMMENDED_APPS)) {
            Section recommendedAppSection = getRecommendedApps();
            if (!isSectionPresent(arraySection, "RecommendedApp-01")) {
                arraySection.add(recommendedAppSection);
            }
        }

        Section bookMarkSection = getBookMarkSection();
        if(!isSectionPresent(arraySection, "SavedStories-01")){
            // Inserted last so that index 1 lands after Home, which was placed at 0 above.
            arraySection.add(1, bookMarkSection);
        }
        // Filtering runs after the merge, so the built-in sections are subject to the same removal
        // rules as feed sections.
        filterSectionsFromList(arraySection);
        return arraySection;
    }

    /**
     * Returns a new, detached instance on every call; the throwaway Sections object exists only
     * because Section is an inner class and needs an enclosing instance.
     */
    public static Section getBookMarkSection() {
        Sections sections = new Sections();
        Section bookmark = sections.new Section();
        bookmark.setName(MasterFeedConstants.BOOKMARKS);
        bookmark.setSectionId("SavedStories-01");
        bookmark.setTemplate("savedstories");
        return bookmark;
    }

    /**
     * Uses the feed's separate home-section list, filtered but with no built-in sections added.
     */
    private ArrayList<Section> getHomeSections(Sections sections) {
        ArrayList<Section> arraySection = new ArrayList<>(sections.getArrListHomeSection());
        filterSectionsFromList(arraySection);
        return arraySection;
    }

    /**
     * Lazily creates the singleton on first use; there is no locking around the null check.
     */
    public static SectionManager getInstance() {
        if (mInstance == null) {
            mInstance = new SectionManager();
        }
        return mInstance;
    }

    /**
     * True only when the master feed supplies an update time, a previously stored value exists,
     * and the two differ case-insensitively. A first run with nothing stored therefore does not
     * force a refresh; the stored value is written after a network success in the fetch methods.
     */
    private static boolean getIsToBeRefresh() {
        return !TextUtils.isEmpty(MasterFeedConstants.FEEDURL_UPDATE_TIME)
                && !TextUtils.isEmpty(TOISharedPreferenceUtil
                .getStringPrefrences(TOIApplication.getInstance().getApplicationContext(),
                        "FEED_URL_AFTER_SUCCESS"))
                && !MasterFeedConstants.FEEDURL_UPDATE_TIME.equalsIgnoreCase(TOISharedPreferenceUtil
                .getStringPrefrences(TOIApplication.getInstance().getApplicationContext(),
                        "FEED_URL_AFTER_SUCCESS"));
    }

    /**
     * Fresh More Apps entry with the same fields addExtraSections uses; the "<version>"
     * placeholder in the link is replaced with the literal "5792".
     */
    public static Section getMoreAppSection() {
        Sections sections = new Sections();
        Section more_apps = sections.new Section();
        more_apps.setName(MasterFeedConstants.MORE_APP);
        more_apps.setSectionId("MoreApp-01");
        more_apps.setTemplate("More Apps");
        more_apps.setDefaulturl(MasterFeedConstants.URL_OTHER_APPS_LINK
                .replace("<version>", "5792"));
        more_apps.setSubsections("no");
        return more_apps;
    }

    /**
     * Fresh Recommended Apps entry; callers add it only when URL_RECOMMENDED_APPS is non-empty.
     */
    public static Section getRecommendedApps() {
        Sections sections = new Sections();
        Section recommended_apps = sections.new Section();
        recommended_apps.setName(MasterFeedConstants.RECOMMENDED_APP);
        recommended_apps.setSectionId("RecommendedApp-01");
        recommended_apps.setTemplate("recommendapps");
        recommended_apps.setDefaulturl(MasterFeedConstants.URL_RECOMMENDED_APPS);
        recommended_apps.setSubsections("no");
        return recommended_apps;
    }

    /**
     * Fresh Home entry; its id "Home-01" is the value that addSection and addSectionAt move to the
     * front.
     */
    public static Section getHomeSection() {
        Sections sections = new Sections();
        Section home = sections.new Section();

        home.setSectionId("Home-01");
        home.setName(MasterFeedConstants.HOME);
        home.setTemplate("Home");
        home.setDefaulturl(MasterFeedConstants.HOME_PAGE_URL);
        home.setDefaultname("Home");
        home.setSubsections("no");
        return home;
    }

    /**
     * Unfiltered copy of the feed items with no built-in sections, so widget lookups can find
     * sections the navigation list would hide.
     */
    private ArrayList<Section> getWidgetSections(Sections sections) {
        return new ArrayList<>(sections.getArrlistItem());
    }

    /**
     * A null list yields false rather than an exception; ids are matched case-insensitively, so
     * "home-01" counts as Home-01.
     */
    private boolean isSectionPresent(ArrayList<Section> sectionsArray, String id) {
        if (sectionsArray != null) {
            for (Section section : sectionsArray) {
                if (id.equalsIgnoreCase(section.getSectionId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Delivers the shared model after merging the built-in sections into it. On a cache hit the
     * callback runs synchronously on the caller's thread; otherwise it runs from the FeedManager
     * response. A failed response only discards the timing and never calls back.
     */
    public void getAllSections(final OnAllSectionsFetched onAllSectionsFetched) {

        boolean isToBeRefreshed = getIsToBeRefresh();
        if (mSections != null && !isToBeRefreshed) {
            // Re-run on every cache hit; the duplicate checks in addSection keep this from adding
            // the same entries twice.
            addExtraSections();
            onAllSectionsFetched.onAllSectionFetched(mSections);
        } else {
            // Paired with stopUserTiming on a network success or removeUserTimings on a cached or
            // failed response, so every path closes the timing.
            AnalyticsManager.getInstance().
                    startUserTiming("App_Launch", "navfeed", "", TOIApplication.getAppContext());
            FeedParams.GetParamBuilder builder = new FeedParams.GetParamBuilder(MasterFeedConstants.URL_SECTIONS_ALL,
                    new FeedManager.OnDataProcessed() {

                        @Override
                        public void onDataProcessed(Response response) {
                            FeedResponse feedResponse = (FeedResponse) response;
                            if (feedResponse.hasSucceeded()) {
                                // Only a real network response counts for launch timing and
                                // records the current feed version; cached data leaves the stored
                                // version unchanged, so a pending refresh stays pending.
                                if (!feedResponse.isDataFromCache()) {
                                    AnalyticsManager.getInstance().
                                            stopUserTiming("App_Launch", "navfeed",
                                                    NetworkUtil.getNetworkClass(TOIApplication.
                                                            getAppContext()), "");
                                    TOISharedPreferenceUtil.writeToPrefrencesAsync(TOIApplication.getInstance().getApplicationContext(),
                                            "FEED_URL_AFTER_SUCCESS",
                                            MasterFeedConstants.FEEDURL_UPDATE_TIME);
                                } else {
                                    AnalyticsManager.getInstance().
                                            removeUserTimings("App_Launch", "navfeed", "");
                                }

                                // The cast assumes the feed parser produced a Sections instance,
                                // as requested by setModelClassForJson below; a null result is
                                // left as is, and addExtraSections then does nothing.
                                mSections = (Sections) feedResponse.getBusinessObj();
                                addExtraSections();
                                onAllSectionsFetched.onAllSectionFetched(mSections);
                            } else {
                                AnalyticsManager.getInstance().removeUserTimings("App_Launch", "navfeed", "");
                            }
                        }
                    }).setModelClassForJson(Sections.class).isToBeRefreshed(isToBeRefreshed).setCachingTimeInMins(SECTION_CACHING_TIME);
            FeedManager.getInstance().executeRequest(
                    builder.build());
        }
    }

    /**
     * Finds a section by id in the raw feed list, trimming both ids and ignoring case; returns
     * null if the model is not loaded or no id matches.
     */
    public Section getHomeWidgetData(String sectionId) {
        Section sectionToReturn = null;
        if (mSections != null && mSections.getArrlistItem() != null) {
            for (Section section : getWidgetSections(mSections)) {
                String secId = section.getSectionId();
                if (secId.trim().equalsIgnoreCase(sectionId.trim())) {
                    sectionToReturn = section;
                    break;
                }
            }
        }
        return sectionToReturn;
    }

    /**
     * Returns the first section flagged with prime content status in the merged and filtered list,
     * or null; the filters can remove it, for example when PRIME is disabled for a "prmixed"
     * template.
     */
    public Section getPrimeSection() {
        Section toReturn = null;
        if (mSections != null && mSections.getArrlistItem() != null) {
            ArrayList<Section> sections = getArrayListSection(mSections);
            for (Section section : sections) {
                if (section.isContentStatusPrime()) {
                    toReturn = section;
                    break;
                }
            }
        }
        return toReturn;
    }

    /**
     * Looks the id up in the same merged and filtered list the navigation uses, so built-in ids
     * such as "SavedStories-01" resolve here while filtered-out sections return null.
     */
    public Section getSectionDetails(String sectionId) {
        Section sectionToReturn = null;
        if (mSections != null && mSections.getArrlistItem() != null) {
            for (Section section : getArrayListSection(mSections)) {
                String secId = section.getSectionId();
                if (secId.trim().equalsIgnoreCase(sectionId.trim())) {
                    sectionToReturn = section;
                    break;
                }
            }
        }
        return sectionToReturn;
    }

    /**
     * Like getAllSections, but the callback gets a filtered copy with the built-in sections merged
     * in, and failures are reported: the HTTP status for a failed response, or NULL_SECTION_ERROR
     * when the response carries no model.
     */
    public void getSections(final OnSectionsFetched onSectionFetched) {

        boolean isToBeRefreshed = getIsToBeRefresh();
        if (mSections != null && !isToBeRefreshed) {
            onSectionFetched.onSectionFetched(getArrayListSection(mSections));
        } else {
            AnalyticsManager.getInstance().
                    startUserTiming("App_Launch", "navfeed", "", TOIApplication.getAppContext());
            FeedParams.GetParamBuilder builder = new FeedParams.GetParamBuilder(MasterFeedConstants.URL_SECTIONS_ALL,
                    new FeedManager.OnDataProcessed() {

                        @Override
                        public void onDataProcessed(Response response) {
                            FeedResponse feedResponse = (FeedResponse) response;
                            if (feedResponse.hasSucceeded()) {
                                if (!feedResponse.isDataFromCache()) {
                                    // Logs the round-trip time from the HTTP response's sent and
                                    // received timestamps; any exception here is swallowed so a
                                    // missing HTTP response cannot block delivery of the sections.
                                    try {
                                        ToiCrashlyticsUtil.logTimeToCrashlytics("Sectionfeed response time: " +
                                                (feedResponse.getHttpResponse().receivedResponseAtMillis() - feedResponse.getHttpResponse().sentRequestAtMillis()));
                                    } catch (Exception ignored) {
                                    }

                                    AnalyticsManager.getInstance().
                                            stopUserTiming("App_Launch", "navfeed",
                                                    NetworkUtil.getNetworkClass(TOIApplication.getAppContext()), "");
                                    TOISharedPreferenceUtil.writeToPrefrencesAsync(TOIApplication.getInstance().getApplicationContext(),
                                            "FEED_URL_AFTER_SUCCESS",
                                            MasterFeedConstants.FEEDURL_UPDATE_TIME);
                                    ToiAppEventsUtil.triggerAppEvent(2);
                                } else {
                                    AnalyticsManager.getInstance().
                                            removeUserTimings("App_Launch", "navfeed", "");
                                }

                                // Overwrites the cache even with null, so a later call sees no
                                // model and requests the feed again.
                                mSections = (Sections) feedResponse.getBusinessObj();

                                if (mSections != null) {
                                    onSectionFetched.onSectionFetched(getArrayListSection(mSections));
                                } else {
                                    onSectionFetched.onSectionFeedFail(NULL_SECTION_ERROR);
                                }
                            } else {
                                AnalyticsManager.getInstance().removeUserTimings("App_Launch", "navfeed", "");
                                onSectionFetched.onSectionFeedFail(feedResponse.getStatusCode());
                            }
                        }
                    }).setModelClassForJson(Sections.class).isToBeRefreshed(isToBeRefreshed).setCachingTimeInMins(SECTION_CACHING_TIME);
            FeedManager.getInstance().executeRequest(
                    builder.build());
        }
    }

    /**
     * Same fetch and caching as getSections, but it delivers the filtered home-section list from
     * getHomeSections.
     */
    public void getSectionsForHome(final OnSectionsFetched onSectionFetched) {

        boolean isToBeRefreshed = getIsToBeRefresh();
        if (mSections != null && !isToBeRefreshed) {
            // A cache hit calls back synchronously with a new filtered copy each time.
            onSectionFetched.onSectionFetched(getHomeSections(mSections));
        } else {
            AnalyticsManager.getInstance().
                    startUserTiming("App_Launch", "navfeed", "", TOIApplication.getAppContext());
            FeedParams.GetParamBuilder builder = new FeedParams.GetParamBuilder(MasterFeedConstants.URL_SECTIONS_ALL,
                    new FeedManager.OnDataProcessed() {

                        @Override
                        public void onDataProcessed(Response response) {
                            FeedResponse feedResponse = (FeedResponse) response;
                            if (feedResponse.hasSucceeded()) {
                                if (!feedResponse.isDataFromCache()) {
                                    AnalyticsManager.getInstance().
                                            stopUserTiming("App_Launch", "navfeed",
                                                    NetworkUtil.getNetworkClass(TOIApplication.getAppContext()), "");
                                    TOISharedPreferenceUtil.writeToPrefrencesAsync(TOIApplication.getInstance().getApplicationContext(),
                                            "FEED_URL_AFTER_SUCCESS",
                                            MasterFeedConstants.FEEDURL_UPDATE_TIME);
                                } else {
                                    AnalyticsManager.getInstance().
                                            removeUserTimings("App_Launch", "navfeed", "");
                                }
                                mSections = (Sections) feedResponse.getBusinessObj();

                                if (mSections != null) {
                                    onSectionFetched.onSectionFetched(getHomeSections(mSections));
                                } else {
                                    onSectionFetched.onSectionFeedFail(NULL_SECTION_ERROR);
                                }
                            } else {
                                AnalyticsManager.getInstance().removeUserTimings("App_Launch", "navfeed", "");
                                onSectionFetched.onSectionFeedFail(feedResponse.getStatusCode());
                            }
                        }
                    }).setModelClassForJson(Sections.class).isToBeRefreshed(isToBeRefreshed).setCachingTimeInMins(SECTION_CACHING_TIME);
            FeedManager.getInstance().executeRequest(
                    builder.build());
        }
    }

    /**
     * Searches the filtered home-section list, trimming both ids and ignoring case; returns null
     * for an empty id or when no model is loaded.
     */
    public Section getHomeSection(String sectionId) {
        Section sectionToReturn = null;
        if (mSections != null && mSections.getArrlistItem() != null && !TextUtils.isEmpty(sectionId)) {
            for (Section section : getHomeSections(mSections)) {
                String secId = section.getSectionId();
                if (secId.trim().equalsIgnoreCase(sectionId.trim())) {
                    sectionToReturn = section;
                    break;
                }
            }
        }
        return sectionToReturn;
    }
}
